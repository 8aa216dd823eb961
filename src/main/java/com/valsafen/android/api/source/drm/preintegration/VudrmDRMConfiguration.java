package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the vuDRM DRM pre-integration, read from the web player's JSON.
 */
public class VudrmDRMConfiguration extends DRMPreIntegrationConfiguration {
}
