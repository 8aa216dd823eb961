/*
 * Builds Widevine license requests for the Axinom pre-integration: the key request body is POSTed
 * to the license acquisition URL from the Widevine configuration, with the configured token in an
 * X-AxDRM-Message header. Provisioning and the HTTP exchange come from HttpDrmCallback.
 */
package com.valsafen.android.internal.exoplayer.drm;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.KeySystemConfiguration;
import com.valsafen.android.api.source.drm.preintegration.AxinomDRMConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.util.HashMap;
import java.util.UUID;

public class AxinomDrmCallback extends HttpDrmCallback {
    private static final String TAG = "AxinomWvDrmCallback";

    private final KeySystemConfiguration widevine;
    private final String token;

    public AxinomDrmCallback(KeySystemConfiguration widevine, String token) {
        this.widevine = widevine;
        this.token = token;
    }

    @NonNull
    private static AxinomDrmCallback fromConfiguration(AxinomDRMConfiguration drmConfig) {
        return new AxinomDrmCallback(drmConfig.getWidevine(), drmConfig.getToken());
    }

    @NonNull
    public static AxinomDrmCallback createAxinomWidevineDrmCallback(DRMPreIntegrationConfiguration drmConfig) {
        // The cast throws ClassCastException unless the configuration is an
        // AxinomDRMConfiguration, so callers must choose this factory by integration type.
        return fromConfiguration((AxinomDRMConfiguration) drmConfig);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request)
    throws Exception {
        String url = widevine.getLicenseAcquisitionURL();
        HashMap<String, String> headers = new HashMap<>();
        // A new header map is built for each request, and the token is sent as it is.
        headers.put("X-AxDRM-Message", token);
        return postRequest(url, request.getData(), headers);
    }
}
