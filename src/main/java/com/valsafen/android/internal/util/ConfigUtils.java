/*
 * Builds a ValsaFenConfig for a ValsaFenView. A config passed in code is returned as is. Only
 * without one are the view's styled attributes read and turned, field by field, into analytics,
 * ads, UI, cast, Verizon Media and picture-in-picture settings, with each attribute falling back
 * to a default when absent.
 */
package com.valsafen.android.internal.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.R;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ads.AdPreloadType;
import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.ads.GoogleImaConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.source.analytics.MoatOptions;
import com.valsafen.android.api.source.analytics.YouboraOptions;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.SkippedAdStrategy;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaUiConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes the configuration of a ValsaFenView: the one given in code, else the one its layout
 * attributes describe. Path lists are written comma-separated.
 */
public class ConfigUtils {

    @NonNull
    public static ValsaFenConfig getConfig(@NonNull Context context, @Nullable ValsaFenConfig providedConfig, @Nullable AttributeSet attributeSet) {
        // With a provided config, the attribute set is not read at all.
        if (providedConfig != null) {
            return providedConfig;
        }
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ValsaFenView);
        try {
            return fromAttributes(attributes);
        } finally {
            // The TypedArray must be recycled after use; finally does this even when building the
            // config throws.
            attributes.recycle();
        }
    }

    private static ValsaFenConfig fromAttributes(TypedArray a) {
        List<AnalyticsDescription> analytics = new ArrayList<>();
        String youboraAccountCode = a.getString(R.styleable.ValsaFenView_youboraAccountCode);
        // Youbora analytics is added only when its account code is set.
        if (youboraAccountCode != null) {
            analytics.add(new YouboraOptions.Builder(youboraAccountCode).build());
        }
        String moatNamespace = a.getString(R.styleable.ValsaFenView_moatNamespace);
        String moatPartnerCode = a.getString(R.styleable.ValsaFenView_moatPartnerCode);
        // Moat needs both attributes; either one alone adds nothing.
        if (moatNamespace != null && moatPartnerCode != null) {
            analytics.add(new MoatOptions.Builder(moatNamespace, moatPartnerCode).build());
        }

        // Enum attributes are stored as ordinals: the integer indexes values(), so the declared
        // order of AdPreloadType and of the enums below must match the attribute's integers, and
        // an integer outside the range throws ArrayIndexOutOfBoundsException. Google IMA settings
        // exist only when adGoogleImaNative is given at all.
        AdsConfiguration ads = new AdsConfiguration.Builder()
                .showCountdown(a.getBoolean(R.styleable.ValsaFenView_adShowCountdown, true))
                .preload(AdPreloadType.values()[a.getInt(R.styleable.ValsaFenView_adPreloadType, AdPreloadType.MIDROLL_AND_POSTROLL.ordinal())])
                .googleIma(a.hasValue(R.styleable.ValsaFenView_adGoogleImaNative)
                        ? new GoogleImaConfiguration.Builder().useNativeIma(a.getBoolean(R.styleable.ValsaFenView_adGoogleImaNative, true)).build()
                        : null)
                .build();

        String uiLanguage = a.getString(R.styleable.ValsaFenView_uiLanguage);
        // No uiLanguage means no UI configuration at all, rather than one with a default language.
        UIConfiguration ui = uiLanguage == null ? null : new UIConfiguration.Builder().language(uiLanguage).build();

        // An absent defaultSkipOffset gives -1, absent onSeekOverAd gives PLAY_NONE, and the four
        // UI marker and notification switches default to true.
        VerizonMediaConfiguration verizonMedia = new VerizonMediaConfiguration.Builder()
                .defaultSkipOffset(a.getInt(R.styleable.ValsaFenView_verizonmedia_defaultSkipOffset, -1))
                .skippedAdStrategy(SkippedAdStrategy.values()[a.getInt(R.styleable.ValsaFenView_verizonmedia_onSeekOverAd, SkippedAdStrategy.PLAY_NONE.ordinal())])
                .ui(new VerizonMediaUiConfiguration.Builder()
                        .adBreakMarkers(a.getBoolean(R.styleable.ValsaFenView_verizonmedia_ui_adBreakMarkers, true))
                        .adNotification(a.getBoolean(R.styleable.ValsaFenView_verizonmedia_ui_adNotification, true))
                        .assetMarkers(a.getBoolean(R.styleable.ValsaFenView_verizonmedia_ui_assetMarkers, true))
                        .contentNotification(a.getBoolean(R.styleable.ValsaFenView_verizonmedia_ui_contentNotification, true))
                        .build())
                .build();

        // chromeless and multiSession default to false, defaultCss to true and castStrategy to
        // AUTO. liveOffset and hlsDateRange stay null when absent, so unset can be told apart from
        // 0 or false, and a set liveOffset float is widened to double. Picture-in-picture gets a
        // default PipConfiguration only when pip is true.
        return new ValsaFenConfig(
                a.getBoolean(R.styleable.ValsaFenView_chromeless, false),
                a.getBoolean(R.styleable.ValsaFenView_defaultCss, true),
                paths(a.getString(R.styleable.ValsaFenView_cssPaths)),
                paths(a.getString(R.styleable.ValsaFenView_jsPaths)),
                paths(a.getString(R.styleable.ValsaFenView_jsPathsPre)),
                analytics,
                ads,
                ui,
                CastStrategy.values()[a.getInt(R.styleable.ValsaFenView_castStrategy, CastStrategy.AUTO.ordinal())],
                a.hasValue(R.styleable.ValsaFenView_liveOffset) ? (double) a.getFloat(R.styleable.ValsaFenView_liveOffset, 0f) : null,
                a.getBoolean(R.styleable.ValsaFenView_multiSession, false),
                a.hasValue(R.styleable.ValsaFenView_hlsDateRange) ? a.getBoolean(R.styleable.ValsaFenView_hlsDateRange, false) : null,
                verizonMedia,
                null,
                null,
                a.getBoolean(R.styleable.ValsaFenView_pip, false) ? new PipConfiguration() : null);
    }

    private static List<String> paths(@Nullable String commaSeparated) {
        List<String> paths = new ArrayList<>();
        // Null, empty or all-blank text gives an empty list. Otherwise each piece is trimmed: '
        // a.css , b.css ' gives a.css and b.css, 'a,,b' keeps an empty middle entry, and 'a,'
        // gives just a, since split drops trailing empty pieces.
        if (commaSeparated != null && !commaSeparated.trim().isEmpty()) {
            for (String path : Arrays.asList(commaSeparated.split(","))) {
                paths.add(path.trim());
            }
        }
        return paths;
    }
}
