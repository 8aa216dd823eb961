/*
 * Posts each key request unchanged to one licence URL through HttpDrmCallback's postRequest, with
 * the caller's User-Agent and an octet-stream Content-Type.
 */
package com.valsafen.android.internal.exoplayer.drm;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.KeySystemConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.util.HashMap;
import java.util.UUID;

/**
 * Sends each Widevine licence request as it stands to the configured licence server.
 */
public class WidevineDrmCallback extends HttpDrmCallback {

    private final String licenseAcquisitionURL;
    private final String userAgent;

    public WidevineDrmCallback(String licenseAcquisitionURL, String userAgent) {
        this.licenseAcquisitionURL = licenseAcquisitionURL;
        this.userAgent = userAgent;
    }

    @NonNull
    public static WidevineDrmCallback createWidevineDrmCallback(KeySystemConfiguration widevine, String userAgent) {
        // Only the licence URL comes from the key system configuration, and the user agent comes
        // from the caller.
        return new WidevineDrmCallback(widevine.getLicenseAcquisitionURL(), userAgent);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        // A fresh map per request, so no headers carry over from one request to the next.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        // The body is the raw bytes of the key request, hence the binary content type.
        headers.put("Content-Type", "application/octet-stream");
        return postRequest(licenseAcquisitionURL, request.getData(), headers);
    }
}
