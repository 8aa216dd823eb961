/*
 * Names the DRM pre-integrations; each constant holds its id twice, once for Gson through
 * SerializedName and once as a string that from matches against.
 */
package com.valsafen.android.api.source.drm;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The DRM pre-integrations, by the id the web player knows them under.
 */
public enum DRMIntegrationId {
    @SerializedName("titanium")
    TITANIUM("titanium"),
    @SerializedName("vudrm")
    VUDRM("vudrm"),
    @SerializedName("keyos")
    KEYOS("keyos"),
    @SerializedName("conax")
    CONAX("conax"),
    @SerializedName("drmtoday")
    DRMTODAY("drmtoday"),
    @SerializedName("irdeto")
    IRDETO("irdeto"),
    @SerializedName("xstream")
    XSTREAM("xstream"),
    @SerializedName("axinom")
    AXINOM("axinom"),
    @SerializedName("azure")
    AZURE("azure"),
    /**
     * An integration registered by the application through ValsaFenGlobal.
     */
    @SerializedName("custom")
    CUSTOM("custom");

    private final String integration;

    DRMIntegrationId(String integration) {
        this.integration = integration;
    }

    /**
     * Exact match on the id; unknown text and null give null.
     */
    @Nullable
    public static DRMIntegrationId from(String integration) {
        // The stored id is the receiver of equals, so a null argument yields null instead of
        // throwing. Matching is case-sensitive: "drmtoday" gives DRMTODAY, but "DRMToday" gives
        // null.
        for (DRMIntegrationId id : values()) {
            if (id.integration.equals(integration)) {
                return id;
            }
        }
        return null;
    }
}
