/*
 * Gathers the player options into one immutable holder, built either field by field through the
 * constructor or from a ValsaFenConfig plus a separately supplied cast app id. Most inputs are
 * stored as given. The cast app id and cast strategy are instead folded into a nested
 * CastConfiguration, which stays null when neither is present. The nested configuration classes
 * have private constructors, so only this outer class creates them.
 */
package com.valsafen.android.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.source.analytics.AnalyticsDescription;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.api.verizonmedia.VerizonMediaConfiguration;

import java.util.List;

public class PlayerConfiguration {

    /**
     * Location of the ValsaFen library
     */
    private final String libraryLocation = "valsafen/";

    /**
     * Analytics
     */
    @NonNull
    private final List<AnalyticsDescription> analytics;

    /**
     * Cast
     */
    @Nullable
    private final CastConfiguration cast;

    /***
     * Ad configuration
     */
    @Nullable
    private final AdsConfiguration ads;

    /**
     * UI configuration
     */
    @Nullable
    private final UIConfiguration ui;

    /**
     * Live offset
     */
    @Nullable
    private final Double liveOffset;

    /**
     * Feature flag for HLS date ranges
     */
    @Nullable
    private final Boolean hlsDateRange;
    
    /**
     * Verizon media API configuration
     */
    @Nullable
    private final VerizonMediaConfiguration verizonMedia;

    /**
     * License string
     */
    @Nullable
    private final String license;
    /**
     * License URL string
     */
    @Nullable
    private final String licenseUrl;

    public PlayerConfiguration(@NonNull final List<AnalyticsDescription> analytics,
                               @Nullable final String castAppId,
                               @Nullable final AdsConfiguration ads,
                               @Nullable final UIConfiguration ui,
                               @NonNull final CastStrategy castStrategy,
                               @Nullable Double liveOffset,
                               @Nullable final Boolean enableHlsDateRange,
                               @Nullable final VerizonMediaConfiguration verizonMedia,
                               @Nullable final String license,
                               @Nullable final String licenseUrl) {
        this.analytics = analytics;
        // Unlike the other fields, cast is derived rather than copied: it is null unless a
        // non-empty app id or a non-null strategy was passed.
        this.cast = createCastConfiguration(castAppId, castStrategy);
        this.ads = ads;
        this.ui = ui;
        this.liveOffset = liveOffset;
        this.hlsDateRange = enableHlsDateRange;
        this.verizonMedia = verizonMedia;
        this.license = license;
        this.licenseUrl = licenseUrl;
    }

    private CastConfiguration createCastConfiguration(@Nullable String castAppId, @Nullable CastStrategy castStrategy) {
        // Either input alone is enough. App id "x" with a null strategy gives a configuration
        // whose strategy is null. A null or "" app id with a strategy gives one whose Chromecast
        // app id is that null or "" value.
        return (castAppId != null && !castAppId.equals("")) || castStrategy != null ?  
            new CastConfiguration(
                new CastConfiguration.ChromecastAppConfiguration(castAppId),
                castStrategy
            )
            : null;
    }

    public static PlayerConfiguration fromValsaFenConfig(ValsaFenConfig config, String castAppId) {
        // Passes each ValsaFenConfig getter into the matching constructor slot in order; the cast
        // app id is not read from the config and comes from the caller.
        return new PlayerConfiguration(config.getAnalytics(),
            castAppId,
            config.getAds(),
            config.getUi(),
            config.getCastStrategy(),
            config.getLiveOffset(),
            config.isHlsDateRange(),
            config.getVerizonMediaConfiguration(),
            config.getLicense(),
            config.getLicenseUrl());
    }

    public static class CastConfiguration {
        private final ChromecastAppConfiguration chromecast;

        private final CastStrategy strategy;

        /**
         * Reachable only from PlayerConfiguration, so createCastConfiguration is the single place
         * these objects are made.
         */
        private CastConfiguration(ChromecastAppConfiguration chromecast, CastStrategy strategy) {
            this.chromecast = chromecast;
            this.strategy = strategy;
        }

        /**
         * Wraps only the app id, which may be null or empty when a strategy alone triggered
         * creation.
         */
        public static class ChromecastAppConfiguration {
            private final String appID;

            private ChromecastAppConfiguration(String appID) {
                this.appID = appID;
            }
        }
    }

}
