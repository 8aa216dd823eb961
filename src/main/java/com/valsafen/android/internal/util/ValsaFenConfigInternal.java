/*
 * Mutable holder of player settings: layout flags, CSS and script paths, analytics and ads setup,
 * UI, casting, live offset, licensing and picture-in-picture. The constructor assigns every field,
 * and each getter or setter afterwards reads or replaces a single field with no checks and no
 * copying, so lists are shared with whoever passed them in. The NonNull and Nullable annotations
 * mark which fields may be null, but nothing here enforces them.
 */
package com.valsafen.android.internal.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;

import java.util.List;

public class ValsaFenConfigInternal {
    /**
     * Null when no ads configuration is supplied.
     */
    @Nullable
    private AdsConfiguration ads;
    /**
     * Annotated non-null, and getCastStrategy promises the same, though neither the constructor
     * nor the setter checks it.
     */
    @NonNull
    private CastStrategy castStrategy;
    private boolean chromeless;
    /**
     * Stored as given, so later changes to the caller's list show up here.
     */
    @NonNull
    private List<String> cssPaths;
    private boolean defaultCss;
    /**
     * Boxed so it can be null, a third state apart from true and false; isHlsDateRange returns the
     * box, so unboxing a null result throws NullPointerException.
     */
    @Nullable
    private Boolean hlsDateRange;
    @Nullable
    private String license;
    @Nullable
    private String licenseUrl;
    /**
     * Boxed Double, so null stays distinct from an offset of 0.
     */
    @Nullable
    private Double liveOffset;
    @NonNull
    private List<String> jsPaths;
    /**
     * Kept separate from jsPaths, with its own getter and setter.
     */
    @NonNull
    private List<String> jsPathsPre;
    @NonNull
    private List<AnalyticsDescription> analytics;
    private boolean multiSession;
    @Nullable
    private PipConfiguration pipConfiguration;
    @Nullable
    private UIConfiguration ui;
    @Nullable
    private VerizonMediaConfiguration verizonMediaConfiguration;

    /**
     * Takes sixteen positional arguments in an order that differs from the field order; several
     * neighbours share a type, such as the two leading booleans and the three string lists, so
     * swapped arguments still compile.
     */
    public ValsaFenConfigInternal(
            boolean chromeless,
            boolean defaultCss,
            @NonNull List<String> cssPaths,
            @NonNull List<String> jsPaths,
            @NonNull List<String> jsPathsPre,
            @NonNull List<AnalyticsDescription> analytics,
            @Nullable AdsConfiguration ads,
            @Nullable UIConfiguration ui,
            @NonNull CastStrategy castStrategy,
            @Nullable Double liveOffset,
            boolean multiSession,
            @Nullable Boolean hlsDateRange,
            @Nullable VerizonMediaConfiguration verizonMediaConfiguration,
            @Nullable String license,
            @Nullable String licenseUrl,
            @Nullable PipConfiguration pipConfiguration
    ) {
        this.chromeless = chromeless;
        this.defaultCss = defaultCss;
        this.cssPaths = cssPaths;
        this.jsPaths = jsPaths;
        this.jsPathsPre = jsPathsPre;
        this.analytics = analytics;
        this.ads = ads;
        this.ui = ui;
        this.castStrategy = castStrategy;
        this.liveOffset = liveOffset;
        this.multiSession = multiSession;
        this.hlsDateRange = hlsDateRange;
        this.verizonMediaConfiguration = verizonMediaConfiguration;
        this.license = license;
        this.licenseUrl = licenseUrl;
        this.pipConfiguration = pipConfiguration;
    }

    /**
     * Named after the field, without an is or get prefix.
     */
    public boolean defaultCss() {return defaultCss;}

    @Nullable
    public AdsConfiguration getAds() {return ads;}

    @NonNull
    public List<AnalyticsDescription> getAnalytics() {return analytics;}

    @NonNull
    public CastStrategy getCastStrategy() {return castStrategy;}

    @NonNull
    public List<String> getCssPaths() {return cssPaths;}

    @NonNull
    public List<String> getJsPaths() {return jsPaths;}

    @NonNull
    public List<String> getJsPathsPre() {return jsPathsPre;}

    @Nullable
    public String getLicense() {return license;}

    @Nullable
    public String getLicenseUrl() {return licenseUrl;}

    @Nullable
    public Double getLiveOffset() {return liveOffset;}

    @Nullable
    public PipConfiguration getPipConfiguration() {return pipConfiguration;}

    @Nullable
    public UIConfiguration getUi() {return ui;}

    @Nullable
    public VerizonMediaConfiguration getVerizonMediaConfiguration() {return verizonMediaConfiguration;}

    public boolean isChromeless() {return chromeless;}


    @Nullable
    public Boolean isHlsDateRange() {return hlsDateRange;}

    public boolean isMultiSession() {
        return multiSession;
    }

    public void setAds(@Nullable AdsConfiguration ads) {this.ads = ads;}

    /**
     * Replaces the list reference; the previous list is left unmodified.
     */
    public void setAnalytics(@NonNull List<AnalyticsDescription> analytics) {this.analytics = analytics;}

    public void setCastStrategy(@NonNull CastStrategy castStrategy) {this.castStrategy = castStrategy;}

    public void setChromeless(boolean chromeless) {this.chromeless = chromeless;}

    public void setCssPaths(@NonNull List<String> cssPaths) {this.cssPaths = cssPaths;}

    public void setDefaultCss(boolean defaultCss) {this.defaultCss = defaultCss;}

    public void setHlsDateRange(@Nullable Boolean hlsDateRange) {this.hlsDateRange = hlsDateRange;}

    public void setJsPaths(@NonNull List<String> jsPaths) {this.jsPaths = jsPaths;}

    public void setJsPathsPre(@NonNull List<String> jsPathsPre) {this.jsPathsPre = jsPathsPre;}

    public void setLicense(@Nullable String license) {this.license = license;}

    public void setLicenseUrl(@Nullable String licenseUrl) {this.licenseUrl = licenseUrl;}

    public void setLiveOffset(@Nullable Double liveOffset) {this.liveOffset = liveOffset;}

    public void setMultiSession(boolean multiSession) {
        this.multiSession = multiSession;
    }

    public void setPipConfiguration(@Nullable PipConfiguration pipConfiguration) {this.pipConfiguration = pipConfiguration;}

    public void setUi(@Nullable UIConfiguration ui) {this.ui = ui;}

    /**
     * The final on the parameter only stops it being reassigned inside this method.
     */
    public void setVerizonMediaConfiguration(@Nullable final VerizonMediaConfiguration verizonMediaConfiguration) {this.verizonMediaConfiguration = verizonMediaConfiguration;}
}
