/*
 * Registered with ValsaFenGlobal for an integration id and key system; build is called with the
 * DRM configuration that names that id.
 */
package com.valsafen.android.api.contentprotection;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.DRMConfiguration;

/**
 * Builds a content protection integration for each DRM configuration that names it.
 */
public interface ContentProtectionIntegrationFactory {
    @NonNull
    ContentProtectionIntegration build(@NonNull DRMConfiguration configuration);
}
