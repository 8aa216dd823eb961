package com.valsafen.android.api.source.drm.preintegration;

/**
 * The configuration of the DRMtoday DRM pre-integration, read from the web player's JSON.
 */
public class DRMTodayConfiguration extends DRMPreIntegrationConfiguration {
}
