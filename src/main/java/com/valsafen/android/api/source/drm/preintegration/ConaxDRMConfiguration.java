package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the Conax DRM pre-integration, read from the web player's JSON.
 */
public class ConaxDRMConfiguration extends DRMPreIntegrationConfiguration {
}
