package com.valsafen.android.api.ads;

import androidx.annotation.Nullable;

/**
 * Configuration class for Ads.
 *
 */
public class AdsConfiguration {

    /**
     * Fields are set only by the private constructor, so an instance never changes after the
     * Builder creates it.
     */
    private boolean showCountdown;
    private AdPreloadType preload;
    private GoogleImaConfiguration googleIma;

    /**
     * Private so that instances come only from Builder, which supplies the defaults for any unset
     * value.
     */
    private AdsConfiguration(boolean showCountdown, AdPreloadType preload, GoogleImaConfiguration googleIma) {
        this.showCountdown = showCountdown;
        this.preload = preload;
        this.googleIma = googleIma;
    }

    /**
     * Getter for the Google IMA related configuration such as usingNativeIma
     *
     * @return GoogleImaConfiguration object
     */
    @Nullable
    public GoogleImaConfiguration googleIma() {
        // Null unless the Builder was given a configuration, because the Builder starts from null.
        return this.googleIma;
    }

    /**
     * Getter for the Google IMA related configuration such as usingNativeIma
     *
     * @return GoogleImaConfiguration object
     * @deprecated Use {@link #googleIma()} instead.
     */
    @Deprecated
    @Nullable
    public GoogleImaConfiguration googleImaConfiguration() {
        // Returns the same field as googleIma(), so both getters always agree.
        return this.googleIma;
    }

    /**
     * Getter for preload property.
     *
     * @return preload property
     */
    public AdPreloadType isPreload() {
        // Despite the "is" prefix this returns the enum, never null when built through Builder,
        // since preload() ignores null.
        return preload;
    }

    /**
     * Checks if the countdown of the Ad Container should be shown or not
     *
     * @return true if the countdown should be shown, otherwise false.
     */
    public boolean isShowCountdown() {
        return showCountdown;
    }

    /**
     * Builder class for AdsConfiguration.
     */
    public static class Builder {
        /**
         * Defaults apply when a setter is never called: countdown shown, preloading
         * MIDROLL_AND_POSTROLL, no IMA configuration.
         */
        private boolean showCountdown = true;
        private AdPreloadType preload = AdPreloadType.MIDROLL_AND_POSTROLL;
        private GoogleImaConfiguration googleImaConfiguration = null;

        /**
         * Build the AdsConfiguration.
         *
         * @return AdsConfiguration
         */
        public AdsConfiguration build() {
            // Each call copies the current builder values into a new instance, so later setter
            // calls do not change objects already built.
            return new AdsConfiguration(this.showCountdown, this.preload, this.googleImaConfiguration);
        }

        /**
         * Ads integration might use GoogleIMA or some custom logic.
         * This configuration indicates the way of ads integration.
         *
         * @param googleImaConfiguration Google specific configuration
         * @return Builder
         */
        public Builder googleIma(@Nullable GoogleImaConfiguration googleImaConfiguration) {
            // Null is accepted and clears any earlier configuration, unlike preload(), which keeps
            // the previous value.
            this.googleImaConfiguration = googleImaConfiguration;
            return this;
        }

        /**
         * Ads integration might use GoogleIMA or some custom logic.
         * This configuration indicates the way of ads integration.
         *
         * @param googleImaConfiguration Google specific configuration
         * @return Builder
         * @deprecated Use {@link #googleIma(GoogleImaConfiguration)} instead.
         */
        @Deprecated
        public Builder googleImaConfiguration(@Nullable GoogleImaConfiguration googleImaConfiguration) {
            // Writes the same field as googleIma(), so whichever of the two is called last wins.
            this.googleImaConfiguration = googleImaConfiguration;
            return this;
        }

        /**
         * Adset preloading configuration.
         * Indicates which type of preloading should be used on the tag.
         *
         * @param preload AdPreloadType
         * @return Builder
         */
        public Builder preload(@Nullable AdPreloadType preload) {
            // A null argument is ignored and the previous or default value stays, so the built
            // preload is never null.
            if (null != preload) {
                this.preload = preload;
            }
            return this;
        }

        /**
         * Controls whether the countdown in the Ad Container should be shown.
         * {@code true} if the adset's original ui element should be used, {@code false} otherwise
         *
         * @param value the value
         * @return Builder
         */
        public Builder showCountdown(boolean value) {
            this.showCountdown = value;
            return this;
        }
    }
}
