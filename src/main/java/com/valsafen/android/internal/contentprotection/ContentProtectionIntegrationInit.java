/*
 * Pairs an integration id and a key system with the factory that builds
 * ContentProtectionIntegration instances for them, so one registered init can produce a new
 * integration for each DRM configuration.
 */
package com.valsafen.android.internal.contentprotection;

import androidx.annotation.NonNull;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * A glue object for mapping {@link ContentProtectionIntegrationFactory
 * ContentProtectionIntegrationFactories} to {@link KeySystemId KeySystemIds}
 */
public class ContentProtectionIntegrationInit {

    @NonNull
    private final String integrationId;

    @NonNull
    private final KeySystemId keySystem;

    @NonNull
    private final ContentProtectionIntegrationFactory factory;

    /**
     * All three values are stored as given and cannot be reassigned afterwards.
     */
    public ContentProtectionIntegrationInit(
            @NonNull String integrationId,
            @NonNull KeySystemId keySystem,
            @NonNull ContentProtectionIntegrationFactory factory
    ) {
        this.integrationId = integrationId;
        this.keySystem = keySystem;
        this.factory = factory;
    }

    /**
     * Delegates to the factory on each call, so each call can yield a separate integration for the
     * given configuration.
     */
    @NonNull
    public ContentProtectionIntegration buildContentProtectionIntegration(DRMConfiguration drmConfig) {
        return this.factory.build(drmConfig);
    }

    @NonNull
    public String getIntegrationId() {
        return integrationId;
    }

    @NonNull
    public KeySystemId getKeySystem() { return keySystem; }

}
