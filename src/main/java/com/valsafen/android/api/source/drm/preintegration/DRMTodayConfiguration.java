/*
 * Adds the DRMtoday user id, session id, merchant and auth token to a pre-integration
 * configuration; having no setters, they are null unless filled from the web player's JSON.
 */
package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the castLabs DRMtoday DRM pre-integration, read from the web player's JSON.
 */
public class DRMTodayConfiguration extends DRMPreIntegrationConfiguration {
    private String userId;
    private String sessionId;
    private String merchant;
    private String authToken;

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getAuthToken() {
        return authToken;
    }
}
