/*
 * Adds the Axinom token, which no code here assigns, so it is null until filled from JSON.
 */
package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the Axinom DRM pre-integration, read from the web player's JSON.
 */
public class AxinomDRMConfiguration extends DRMPreIntegrationConfiguration {
    private String token;

    public String getToken() {
        return token;
    }
}
