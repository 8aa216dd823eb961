/*
 * Adds the Titanium account, customer and friendly names, portal id and auth token to a
 * pre-integration configuration; all are read-only here and stay null unless filled from the web
 * player's JSON.
 */
package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the Titanium DRM pre-integration, read from the web player's JSON.
 */
public class TitaniumDRMConfiguration extends DRMPreIntegrationConfiguration {
    private String accountName;
    private String customerName;
    private String friendlyName;
    private String portalId;
    private String authToken;

    public String getAccountName() {
        return accountName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getAuthToken() {
        return authToken;
    }
}
