package com.valsafen.android.api.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Configurable UI options for the ValsaFen source.
 *
 */
public class UIConfiguration {

    private String language;

    /**
     * A null language is kept as is; the getter then reports null, meaning the system language
     * decides.
     */
    private UIConfiguration(String language) {
        this.language = language;
    }

    /**
     * Get the specified language for the UI.
     *
     * @return the language string or null if the language is determined by the system language.
     */
    @Nullable
    public String getLanguage() { return this.language; }

    /**
     * Builder class for UIConfigurations.
     */
    public static class Builder {

        /**
         * Stays null unless language() is called, so build() without it yields a configuration
         * with no language.
         */
        private String language;

        /**
         * Set the language used in the ValsaFen ui controls
         * @param language The language string
         * @return this builder
         */
        @NonNull
        public Builder language(@NonNull final String language) {
            this.language = language;
            return this;
        }

        /**
         * Build the configuration with the set parameters.
         * @return Built {@link UIConfiguration}
         */
        @NonNull
        public UIConfiguration build() {
            return new UIConfiguration(language);
        }
    }
}
