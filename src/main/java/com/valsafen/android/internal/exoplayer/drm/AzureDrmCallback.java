/*
 * Fetches Widevine licenses for the Azure pre-integration by POSTing the key request to the
 * Widevine license acquisition URL, with the token in an Authorization header. The constructor
 * rejects a missing or empty certificate URL or token, so a bad configuration fails when the
 * callback is created rather than at the first license request.
 */
package com.valsafen.android.internal.exoplayer.drm;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.KeySystemConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AzureDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.util.HashMap;
import java.util.UUID;

public class AzureDrmCallback extends HttpDrmCallback {
    private static final String TAG = "AzrWvDrmCallback";

    private final String certificateURL;
    private final String token;
    private final KeySystemConfiguration widevine;

    public AzureDrmCallback(String certificateURL, String token, KeySystemConfiguration widevine) {
        this.certificateURL = certificateURL;
        this.token = token;
        this.widevine = widevine;

        // The checks run after the fields are assigned, but a failure throws, so no half-built
        // object is returned; the widevine configuration is not checked here.
        if (certificateURL == null || certificateURL.isEmpty()) {
            throw new IllegalArgumentException("No valid certificateURL specified!");
        }
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("No valid token specified!");
        }
    }

    @NonNull
    private static AzureDrmCallback fromConfiguration(AzureDRMConfiguration drmConfig) {
        return new AzureDrmCallback(
                drmConfig.getCertificateURL(),
                drmConfig.getToken(),
                drmConfig.getWidevine());
    }

    @NonNull
    public static AzureDrmCallback createAzureWidevineDrmCallback(DRMPreIntegrationConfiguration drmConfig) {
        // Throws ClassCastException for any configuration that is not an AzureDRMConfiguration.
        return fromConfiguration((AzureDRMConfiguration) drmConfig);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request)
    throws Exception {
        String url = widevine.getLicenseAcquisitionURL();
        HashMap<String, String> headers = new HashMap<>();
        // The value is the literal prefix Bearer= followed by the token, so the token abc gives
        // Bearer=abc.
        headers.put("Authorization", "Bearer=" + token);
        return postRequest(url, request.getData(), headers);
    }
}
