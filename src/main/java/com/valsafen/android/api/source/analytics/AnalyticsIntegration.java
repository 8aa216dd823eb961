package com.valsafen.android.api.source.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Enumeration that contains all the analytics integrations.
 */
public enum AnalyticsIntegration {

    /**
     * This identifies the youbora integration for the corresponding {@link YouboraOptions}.
     */
    @SerializedName("youbora")
    YOUBORA("youbora"),

    /**
     * This identifies the MOAT integration for the corresponding {@link MoatOptions}.
     */
    @SerializedName("moat")
    MOAT("moat"),

    /**
     * This identifies the CONVIVA integration for the corresponding {@link ConvivaConfiguration}.
     */
    @SerializedName("conviva")
    CONVIVA("conviva"),

    /**
     * This identifies the Agama integration for the corresponding {@link AgamaPlayerConfiguration} and {@link AgamaSourceConfiguration}.
     */
    @SerializedName("agama")
    AGAMA("agama");

    private final String analyticsIntegration;

    AnalyticsIntegration(@NonNull String analyticsIntegration) {
        this.analyticsIntegration = analyticsIntegration;
    }

    /**
     * Returns a {@link AnalyticsIntegration} instance from a string value.
     *
     * @param value The string representation of the {@link AnalyticsIntegration}.
     * @return The {@link AnalyticsIntegration instance}.
     */
    @Nullable
    public static AnalyticsIntegration from(@NonNull String value) {
        // Linear scan over the constants with case-sensitive exact matching. For example, "agama"
        // returns AGAMA, while "Agama", unknown names and null all return null.
        for (AnalyticsIntegration item : AnalyticsIntegration.values()) {
            if (item.getAnalyticsIntegration().equals(value)) {
                return item;
            }
        }

        return null;
    }

    /**
     * This use the analytics integration as a string representation without any conversion, irrespective how an enumeration is printed.
     *
     * @return The analytics integration parameter.
     */
    @NonNull
    public String getAnalyticsIntegration() {
        return analyticsIntegration;
    }
}
