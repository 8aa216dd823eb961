/*
 * Integration manager whose initialize and native registration hooks do nothing, so registering
 * only updates the stored list and notifies callbacks.
 */
package com.valsafen.android.internal.contentprotection.integration;

import androidx.annotation.NonNull;

import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory;
import com.valsafen.android.api.contentprotection.KeySystemId;

public class NoOpContentProtectionIntegrationManager extends ContentProtectionIntegrationManager{

    @Override
    public void initialize() {
        //not needed
    }

    @Override
    public void registerNativeIntegration(@NonNull String integrationId, @NonNull KeySystemId keySystem, @NonNull ContentProtectionIntegrationFactory integrationFactory) {
        //not needed
    }

}
