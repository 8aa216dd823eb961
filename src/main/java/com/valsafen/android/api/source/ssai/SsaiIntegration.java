/*
 * Names the SSAI integrations, each constant carrying its id twice: once for Gson through
 * @SerializedName and once for the lookup in from.
 */
package com.valsafen.android.api.source.ssai;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The server-side ad insertion integrations.
 */
public enum SsaiIntegration {
    @SerializedName("yospace")
    YOSPACE("yospace"),
    @SerializedName("google-dai")
    GOOGLE_DAI("google-dai");

    private final String integration;

    SsaiIntegration(String integration) {
        this.integration = integration;
    }

    /**
     * Exact match on the id; unknown text and null give null.
     */
    @Nullable
    public static SsaiIntegration from(String integration) {
        // Calls equals on the constant's id rather than on the argument, so null simply fails
        // every comparison. A different case, such as "Yospace", also gives null.
        for (SsaiIntegration item : values()) {
            if (item.integration.equals(integration)) {
                return item;
            }
        }
        return null;
    }
}
