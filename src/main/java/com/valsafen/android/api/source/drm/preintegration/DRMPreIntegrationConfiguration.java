/*
 * Base of the pre-integration configurations; its constructor sets no integration, custom id or
 * Widevine configuration, and leaves an empty parameter map.
 */
package com.valsafen.android.api.source.drm.preintegration;

import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * A DRM configuration as read back from the web player; the subclasses add the fields of each
 * pre-integration.
 */
public class DRMPreIntegrationConfiguration extends DRMConfiguration {

    protected DRMPreIntegrationConfiguration() {
        super(null, null, null, null);
    }
}
