package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the KeyOS DRM pre-integration, read from the web player's JSON.
 */
public class KeyOSDRMConfiguration extends DRMPreIntegrationConfiguration {
}
