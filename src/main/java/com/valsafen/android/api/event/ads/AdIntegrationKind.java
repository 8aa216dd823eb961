/*
 * Lists the ad integrations, each keyed by a text id, and looks one up again from that text.
 */
package com.valsafen.android.api.event.ads;

import androidx.annotation.Nullable;

/**
 * Which integration plays an ad: the web player itself or Google IMA.
 */
public enum AdIntegrationKind {
    DEFAULT(""),
    GOOGLE_IMA("google-ima");

    private final String integration;

    AdIntegrationKind(String integration) {
        this.integration = integration;
    }

    /**
     * Exact match on the integration id; unknown text and null give null.
     */
    @Nullable
    public static AdIntegrationKind from(String integration) {
        for (AdIntegrationKind item : values()) {
            // equals is called on the constant's own id, so a null argument fails every match and
            // falls through to null instead of throwing.
            if (item.integration.equals(integration)) {
                return item;
            }
        }
        return null;
    }
}
