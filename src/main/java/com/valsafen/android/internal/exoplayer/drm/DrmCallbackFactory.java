/*
 * Chooses the license callback for a DRM configuration. A registered content protection
 * integration whose id matches the configuration's custom integration id, and whose key system is
 * Widevine, takes priority. Otherwise the configuration's integration type selects a
 * pre-integration callback, and any other type falls back to a plain Widevine callback that uses
 * the user agent.
 */
package com.valsafen.android.internal.exoplayer.drm;

import com.valsafen.android.api.contentprotection.KeySystemId;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.internal.contentprotection.ContentProtectionDrmCallback;
import com.valsafen.android.internal.contentprotection.ContentProtectionIntegrationInit;
import com.valsafen.android.internal.contentprotection.integration.NoOpContentProtectionIntegrationManager;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

public class DrmCallbackFactory {

    public static MediaDrmCallback createMediaDrmCallback(
            DRMPreIntegrationConfiguration drmConfig,
            String userAgent,
            NoOpContentProtectionIntegrationManager contentProtectionIntegrationManager) {

        // The first integration that meets both conditions wins and later matches are never
        // considered; an integration with the right id but a non-Widevine key system is skipped.
        for (ContentProtectionIntegrationInit contentProtectionIntegrationInit : contentProtectionIntegrationManager.getContentProtectionIntegrationInits()) {
            if (!contentProtectionIntegrationInit.getIntegrationId().equals(drmConfig.getCustomIntegrationId()) ||
                    !contentProtectionIntegrationInit.getKeySystem().equals(KeySystemId.WIDEVINE)) {
                continue;
            }
            return new ContentProtectionDrmCallback(contentProtectionIntegrationInit.buildContentProtectionIntegration(drmConfig));
        }
        switch (drmConfig.getIntegration()) {
            case DRMTODAY:
                return CastlabsDrmCallback.createCastlabsWidevineDrmCallback(drmConfig);
            case IRDETO:
                return IrdetoDrmCallback.createIrdetoWidevineDrmCallback(drmConfig);
            case TITANIUM:
                return TitaniumWidevineDrmCallback.createTitaniumWidevineDrmCallback(drmConfig);
            case XSTREAM:
                return XstreamWidevineDrmCallback.createXstreamWidevineDrmCallback(drmConfig);
            // The Azure and Axinom factories cast the configuration to their own subclass, so the
            // integration value must match the configuration's class.
            case AZURE:
                return AzureDrmCallback.createAzureWidevineDrmCallback(drmConfig);
            case AXINOM:
                return AxinomDrmCallback.createAxinomWidevineDrmCallback(drmConfig);
            default:
                // Without a Widevine configuration there is no fallback, so creation fails here
                // with IllegalArgumentException.
                if (drmConfig.getWidevine() == null) {
                    throw new IllegalArgumentException("Only Widevine DRM is supported!");
                } else {
                    return WidevineDrmCallback.createWidevineDrmCallback(drmConfig.getWidevine(), userAgent);
                }
        }
    }
}
