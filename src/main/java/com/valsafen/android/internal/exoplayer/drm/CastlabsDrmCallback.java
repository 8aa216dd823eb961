/*
 * Builds a Widevine licence callback from a DRMtoday configuration and posts each key request to
 * the licence URL through HttpDrmCallback's postRequest, adding one DRMtoday header. The factory
 * packs user, session and merchant into a Base64 JSON string once, and every request reuses it.
 * The choice between that string and the auth token is made per request, with the token taking
 * precedence.
 */
package com.valsafen.android.internal.exoplayer.drm;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.DRMTodayConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends Widevine licence requests to castLabs DRMtoday, naming the user, session and merchant in
 * the x-dt-custom-data header, or the token in x-dt-auth-token when one is given.
 */
public class CastlabsDrmCallback extends HttpDrmCallback {

    private final String licenseAcquisitionURL;
    private final String customData;
    private final String authToken;

    public CastlabsDrmCallback(String licenseAcquisitionURL, String customData, String authToken) {
        this.licenseAcquisitionURL = licenseAcquisitionURL;
        this.customData = customData;
        this.authToken = authToken;
    }

    /**
     * Throws ClassCastException if the configuration is not a DRMtoday one.
     */
    @NonNull
    public static CastlabsDrmCallback createCastlabsWidevineDrmCallback(DRMPreIntegrationConfiguration drmConfig) {
        // An unchecked cast, so a configuration of another kind fails here with ClassCastException
        // before any JSON is built.
        DRMTodayConfiguration config = (DRMTodayConfiguration) drmConfig;
        String customData;
        try {
            // The JSON text is encoded as UTF-8 and then as Base64 with NO_WRAP, so the header
            // value has no line breaks. For example, userId u1, sessionId s1 and merchant m1
            // become an object with those three keys before encoding.
            customData = Base64.encodeToString(new JSONObject()
                    .put("userId", config.getUserId())
                    .put("sessionId", config.getSessionId())
                    .put("merchant", config.getMerchant())
                    .toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            // Rethrown as an unchecked exception, so the factory declares no checked exception.
            throw new IllegalArgumentException(e);
        }
        // The auth token may be null, and the custom data is built even when a token exists,
        // because the choice is made per request.
        return new CastlabsDrmCallback(config.getWidevine().getLicenseAcquisitionURL(), customData, config.getAuthToken());
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception {
        HashMap<String, String> headers = new HashMap<>();
        // Exactly one of the two headers is sent, never both, and a token always wins over custom
        // data.
        if (authToken != null) {
            headers.put("x-dt-auth-token", authToken);
        } else {
            headers.put("x-dt-custom-data", customData);
        }
        // The body is the key request bytes from the DRM, posted unchanged.
        return postRequest(licenseAcquisitionURL, request.getData(), headers);
    }
}
