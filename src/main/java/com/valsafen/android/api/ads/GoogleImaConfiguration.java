package com.valsafen.android.api.ads;

/**
 * Configuration object for Google IMA.
 *
 */
public class GoogleImaConfiguration {

    /**
     * Fixed at construction; the class has no setter.
     */
    private boolean useNativeIma;

    private GoogleImaConfiguration(boolean useNativeIma) {
        this.useNativeIma = useNativeIma;
    }

    /**
     * Builder class for GoogleImaConfiguration.
     */
    public static class Builder {
        /**
         * Native IMA is on unless useNativeIma(false) is called before build().
         */
        private boolean useNativeIma = true;

        /**
         * Build the GoogleImaConfiguration.
         *
         * @return GoogleImaConfiguration
         */
        public GoogleImaConfiguration build() {
            // Later changes to this builder do not affect a configuration that has already been
            // built.
            return new GoogleImaConfiguration(this.useNativeIma);
        }

        /**
         * Ads integration might use native google ima or another custom logic.
         * This configuration indicates the way of ads integration.
         *
         * @param useNativeIma {@code true} if the ads integration should use the native google ima, {@code false} otherwise
         * @return Builder
         */
        public Builder useNativeIma(boolean useNativeIma) {
            // Repeated calls overwrite each other and only the last value reaches build().
            this.useNativeIma = useNativeIma;
            return this;
        }
    }

    /**
     * Ads integration might use native google ima or another custom logic.
     * This configuration indicates the way of ads integration.
     *
     * @return Whether support native integration with Google IMA library is used.
     */
    public boolean usingNativeIma() {
        return this.useNativeIma;
    }
}
