/*
 * Adds the Azure certificate URL and token; neither has a setter, so both stay null unless filled
 * when read from JSON.
 */
package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the Azure DRM pre-integration, read from the web player's JSON.
 */
public class AzureDRMConfiguration extends DRMPreIntegrationConfiguration {
    private String certificateURL;
    private String token;

    public String getCertificateURL() {
        return certificateURL;
    }

    public String getToken() {
        return token;
    }
}
