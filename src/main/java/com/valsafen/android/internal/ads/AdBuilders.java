/*
 * Builds ads in layers. AdBuilder makes the base AdImpl with its type, integration, break,
 * companions, id and skip offset. LinearAdBuilder and NonLinearAdBuilder wrap that base ad to add
 * linear or nonlinear fields, and GoogleImaAdBuilder wraps the result again with IMA metadata.
 * Each builder is created through its static newAdBuilder, configured with chained setters that
 * return the builder itself, and finished with build. The layers must be built in that order for
 * the IMA cast to succeed.
 */
package com.valsafen.android.internal.ads;

import androidx.annotation.NonNull;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.MediaFile;
import com.valsafen.android.api.ads.NonLinearAd;
import com.valsafen.android.api.ads.UniversalAdId;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.ArrayList;
import java.util.List;

public class AdBuilders {
    /**
     * Collects the fields common to every ad; integration and type are fixed at creation, and the
     * rest come from optional setters.
     */
    public static class AdBuilder {
        private List<CompanionAd> companionAds;
        private AdBreak adBreak;
        private AdIntegrationKind integration;
        private String type;
        private String id;
        private int skipOffset;

        public AdBuilder adBreak(AdBreak adBreak) {
            this.adBreak = adBreak;
            return this;
        }

        public static AdBuilder newAdBuilder(AdIntegrationKind integration, String type) {
            return new AdBuilder(integration, type);
        }

        /**
         * Passes the current field values straight into AdImpl; adBreak stays null unless adBreak
         * was called.
         */
        public Ad build() {
            return new AdImpl(type, companionAds, adBreak, id, skipOffset, integration);

        }

        public AdBuilder companionAds(@NonNull List<CompanionAd> companionAds) {
            this.companionAds = companionAds;
            return this;
        }

        /**
         * These defaults give an empty companion list, an empty id and a skip offset of 0, so
         * build yields those values even when their setters are never called.
         */
        private AdBuilder(AdIntegrationKind integration, String type) {
            this.companionAds = new ArrayList<>();
            this.id = "";
            this.skipOffset = 0;
            this.integration = integration;
            this.type = type;
        }

        public AdBuilder id(@NonNull String id) {
            this.id = id;
            return this;
        }

        public AdBuilder skipOffset(int skipOffset) {
            this.skipOffset = skipOffset;
            return this;
        }
    }

    /**
     * Adds a duration and media files to an already built base ad, which LinearAdImpl then
     * delegates to.
     */
    public static class LinearAdBuilder {
        private Ad wrappedAd;
        private int duration;
        /**
         * Package-visible, unlike the other fields, and replaced wholesale by mediaFiles rather
         * than appended to.
         */
        List<MediaFile> mediaFiles;

        /**
         * Defaults are a duration of 0 and an empty media file list.
         */
        private LinearAdBuilder(@NonNull Ad wrappedAd) {
            this.duration = 0;
            this.mediaFiles = new ArrayList<>();
            this.wrappedAd = wrappedAd;
        }

        public static LinearAdBuilder newAdBuilder(@NonNull Ad wrappedAd) {
            return new LinearAdBuilder(wrappedAd);
        }

        public LinearAd build() {
            return new LinearAdImpl(wrappedAd, duration, mediaFiles);
        }

        public LinearAdBuilder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public LinearAdBuilder mediaFiles(@NonNull List<MediaFile> mediaFiles) {
            this.mediaFiles = mediaFiles;
            return this;
        }

    }

    /**
     * Adds click-through and resource URI strings to a base ad; both default to empty strings in
     * the constructor.
     */
    public static class NonLinearAdBuilder {
        private Ad wrappedAd;
        private String clickThrough;
        private String resourceURI;

        public NonLinearAdBuilder clickThrough(@NonNull String clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        public static NonLinearAdBuilder newAdBuilder(@NonNull Ad wrappedAd) {
            return new NonLinearAdBuilder(wrappedAd);
        }

        public NonLinearAd build() {
            return new NonLinearAdWrapper(wrappedAd, clickThrough, resourceURI);
        }

        public NonLinearAdBuilder resourceURI(@NonNull String resourceURI) {
            this.resourceURI = resourceURI;
            return this;
        }

        private NonLinearAdBuilder(@NonNull Ad wrappedAd) {
            this.clickThrough = "";
            this.resourceURI = "";
            this.wrappedAd = wrappedAd;
        }
    }

    /**
     * Adds IMA metadata (ad system, creative and wrapper ids, universal ad ids, bitrate and
     * trafficking parameters) to a linear or nonlinear ad.
     */
    public static class GoogleImaAdBuilder {
        private Ad wrappedAd;
        private String adSystem;
        private String creativeId;
        private List<String> wrapperAdIds;
        private List<String> wrapperAdSystems;
        private List<String> wrapperCreativeIds;
        private List<UniversalAdId> universalAdIds;
        private String traffickingParameters;
        private int vastMediaBitrate;

        public static GoogleImaAdBuilder newAdBuilder(@NonNull Ad wrappedAd) {
            return new GoogleImaAdBuilder(wrappedAd);
        }

        /**
         * Chooses the IMA wrapper from the wrapped ad's type string, and the cast requires the ad
         * to really be a LinearAd or NonLinearAd. For example, an AdImpl of type "linear" that was
         * never wrapped by LinearAdBuilder would fail here with a ClassCastException.
         */
        public GoogleImaAd build() {
            if (AdTypes.LINEAR.equals(wrappedAd.getType())) {
                return new GoogleImaLinearAd((LinearAd) wrappedAd, adSystem, creativeId,
                        wrapperAdIds, wrapperAdSystems, wrapperCreativeIds,
                        vastMediaBitrate, universalAdIds, traffickingParameters);
            }
            if (AdTypes.NONLINEAR.equals(wrappedAd.getType())) {
                return new GoogleImaNonLinearAd((NonLinearAd) wrappedAd, adSystem, creativeId,
                        wrapperAdIds, wrapperAdSystems, wrapperCreativeIds,
                        vastMediaBitrate, universalAdIds, traffickingParameters);
            }
            // Any other type string produces no IMA ad, so callers receive null.
            return null;
        }

        public GoogleImaAdBuilder setAdSystem(String adSystem) {
            this.adSystem = adSystem;
            return this;
        }

        public GoogleImaAdBuilder setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public GoogleImaAdBuilder setTraffickingParameters(String traffickingParameters) {
            this.traffickingParameters = traffickingParameters;
            return this;
        }

        public GoogleImaAdBuilder setUniversalAdIds(List<UniversalAdId> universalAdIds) {
            this.universalAdIds = universalAdIds;
            return this;
        }

        public GoogleImaAdBuilder setVastMediaBitrate(int vastMediaBitrate) {
            this.vastMediaBitrate = vastMediaBitrate;
            return this;
        }

        public GoogleImaAdBuilder setWrapperAdIds(List<String> wrapperAdIds) {
            this.wrapperAdIds = wrapperAdIds;
            return this;
        }

        public GoogleImaAdBuilder setWrapperAdSystems(List<String> wrapperAdSystems) {
            this.wrapperAdSystems = wrapperAdSystems;
            return this;
        }

        public GoogleImaAdBuilder setWrapperCreativeIds(List<String> wrapperCreativeIds) {
            this.wrapperCreativeIds = wrapperCreativeIds;
            return this;
        }

        /**
         * Only the wrapped ad is set here; every other field keeps its Java default, null or 0,
         * until a setter runs.
         */
        private GoogleImaAdBuilder(@NonNull Ad wrappedAd) {
            this.wrappedAd = wrappedAd;
        }

    }
}
