package com.valsafen.android.api.source.verizonmedia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The Verizon Media ping configuration.
 * <p>By default, ad impressions and free wheel video views are disabled and linear ad data is not set.</p>
 */
public class VerizonMediaPingConfiguration {

    private final boolean adImpressions;
    private final boolean freeWheelVideoViews;
    /**
     * Null means linear ad data was never set, which is distinct from false. The builder cannot
     * return it to null once set.
     */
    @Nullable
    private final Boolean linearAdData;

    /**
     * linearAdData is stored as given, including null.
     */
    private VerizonMediaPingConfiguration(
      boolean adImpressions,
      boolean freeWheelVideoViews,
      Boolean linearAdData) {
        this.adImpressions = adImpressions;
        this.freeWheelVideoViews = freeWheelVideoViews;
        this.linearAdData = linearAdData;
    }

    /**
     * @return true if ad impressions are enabled.
     */
    public boolean isAdImpressionsEnabled() {
        return adImpressions;
    }

    /**
     * @return true if free wheel video views are enabled.
     */
    public boolean isFreeWheelVideoViewsEnabled() {
        return freeWheelVideoViews;
    }

    /**
     * @return true if linear ad data is enabled, false if disabled or {@code null} if not set.
     */
    @Nullable
    public Boolean isLinearAdDataEnabled() {
        return linearAdData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        VerizonMediaPingConfiguration that = (VerizonMediaPingConfiguration) obj;
        // A null linearAdData only equals null, so a default configuration differs from one built
        // with linearAdData(false).
        return this.adImpressions == that.adImpressions
                && this.freeWheelVideoViews == that.freeWheelVideoViews
                && Objects.equals(this.linearAdData, that.linearAdData);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so it stays consistent with equals.
        return Objects.hash(this.adImpressions, this.freeWheelVideoViews, this.linearAdData);
    }

    /**
     * The builder for VerizonMediaPingConfiguration.
     */
    public static class Builder {

        /**
         * These defaults match the class doc: both pings off and linear ad data unset.
         */
        private boolean adImpressions = false;
        private boolean freeWheelVideoViews = false;
        @Nullable
        private Boolean linearAdData = null;

        /**
         * Enable, or disable, ad impressions.
         *
         * @param enabled whether to enable the ad impressions or not.
         * @return the builder with ad impressions enabled setting.
         */
        @NonNull
        public Builder adImpressions(boolean enabled) {
            this.adImpressions = enabled;
            return this;
        }

        /**
         * Enable, or disable, freewheel video views ad impressions.
         *
         * @param enabled whether to enable the freewheel video views ad impressions or not.
         * @return the builder with freewheel video views enabled setting.
         */
        @NonNull
        public Builder freeWheelVideoViews(boolean enabled) {
            this.freeWheelVideoViews = enabled;
            return this;
        }

        /**
         * Enable or disable support for fetching linear ad data.
         *
         * @param enabled whether to enable the linear ad data support or not.
         * @return the builder with the linear ad data enabled setting.
         */
        @NonNull
        public Builder linearAdData(boolean enabled) {
            // The primitive argument is autoboxed, so after this call linearAdData is never null.
            this.linearAdData = enabled;
            return this;
        }

        /**
         * Creates an instance of VerizonMediaPingConfiguration based on the builder settings.
         *
         * @return A freshly created instance of VerizonMediaPingConfiguration.
         */
        @NonNull
        public VerizonMediaPingConfiguration build() {
            // Every call returns a new instance taken from the current builder fields.
            return new VerizonMediaPingConfiguration(adImpressions, freeWheelVideoViews, linearAdData);
        }

    }

}
