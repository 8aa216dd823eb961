/*
 * Public entry point for building a view configuration. It adds nothing of its own and hands every
 * argument, in the same order, to ValsaFenConfigInternal. The CSS and script path lists, the
 * analytics descriptions and the cast strategy are required. Ads, UI, live offset, HLS date range,
 * the licence values and the picture-in-picture settings may be null.
 */
package com.valsafen.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;
import com.valsafen.android.internal.util.ValsaFenConfigInternal;

import java.util.List;

/**
 * The configuration of a ValsaFenView: the page's scripts and styles, ads, analytics, cast and
 * picture-in-picture. A view inflated from a layout reads it from its XML attributes.
 */
public class ValsaFenConfig extends ValsaFenConfigInternal {

    /**
     * liveOffset and hlsDateRange are boxed and marked nullable, unlike the primitive chromeless,
     * defaultCss and multiSession flags, which always carry a value.
     */
    public ValsaFenConfig(boolean chromeless, boolean defaultCss, @NonNull List<String> cssPaths,
                          @NonNull List<String> jsPaths, @NonNull List<String> jsPathsPre,
                          @NonNull List<AnalyticsDescription> analytics, @Nullable AdsConfiguration ads,
                          @Nullable UIConfiguration ui, @NonNull CastStrategy castStrategy, @Nullable Double liveOffset,
                          boolean multiSession, @Nullable Boolean hlsDateRange,
                          @Nullable VerizonMediaConfiguration verizonMediaConfiguration, @Nullable String license,
                          @Nullable String licenseUrl, @Nullable PipConfiguration pipConfiguration) {
        super(chromeless, defaultCss, cssPaths, jsPaths, jsPathsPre, analytics, ads, ui, castStrategy, liveOffset,
                multiSession, hlsDateRange, verizonMediaConfiguration, license, licenseUrl, pipConfiguration);
    }
}
