/*
 * Builds Widevine license requests for a licensing backend and sends them over HTTP through the
 * inherited postRequest. A configuration object supplies the backend URL and account fields, which
 * the constructor checks and keeps in final fields. For each key request, executeKeyRequest wraps
 * the DRM challenge in JSON. It uses a token body when an auth token is set, and otherwise a
 * registration body that describes the account and the device. It then Base64-encodes that JSON as
 * the POST body, reads the reply as JSON, and returns the Base64-decoded license field to the DRM
 * session.
 */
package com.valsafen.android.internal.exoplayer.drm;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.TitaniumDRMConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TitaniumWidevineDrmCallback extends HttpDrmCallback {
    private static final String TAG = "DrmCallback";

    @NonNull
    public static TitaniumWidevineDrmCallback createTitaniumWidevineDrmCallback(DRMPreIntegrationConfiguration drmPreIntegrationConfiguration) {
        // Casts the generic configuration, so passing any other configuration type fails with a
        // ClassCastException before anything is built.
        return fromConfiguration((TitaniumDRMConfiguration) drmPreIntegrationConfiguration);
    }

    @NonNull
    private static TitaniumWidevineDrmCallback fromConfiguration(TitaniumDRMConfiguration drmPreIntegrationConfiguration) {
        // Takes the license URL from the configuration's Widevine entry and passes the other
        // values straight to the constructor, which rejects missing ones.
        return new TitaniumWidevineDrmCallback(
                drmPreIntegrationConfiguration.getWidevine().getLicenseAcquisitionURL(),
                drmPreIntegrationConfiguration.getAccountName(),
                drmPreIntegrationConfiguration.getCustomerName(),
                drmPreIntegrationConfiguration.getFriendlyName(),
                drmPreIntegrationConfiguration.getPortalId(),
                drmPreIntegrationConfiguration.getAuthToken());
    }

    private final String titaniumUrl;
    private final String accountName;
    private final String customerName;
    private final String friendlyName;
    private final String portalId;
    /**
     * Optional: when it is null, key requests carry the registration body instead of the token
     * body.
     */
    private final String authToken;

    /**
     * Registration fields sent with the challenge when no auth token is configured. With Android's
     * JSONObject, put with a null value removes the mapping, so a null friendlyName simply leaves
     * its key out.
     */
    private JSONObject buildRegistrationJson(){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerName", customerName);
            jsonObject.put("AccountName", accountName);
            jsonObject.put("PortalId", portalId);
            jsonObject.put("FriendlyName", friendlyName);

            JSONObject deviceInfo = buildDeviceInfo();

            jsonObject.put("DeviceInfo", deviceInfo);
        } catch (JSONException e) {
            // Rethrown unchecked, so it propagates out of executeKeyRequest instead of being
            // turned into an IOException there.
            throw new RuntimeException("Unable to encode request data: " + e.getMessage(), e);
        }

        return jsonObject;
    }

    private JSONObject buildDeviceInfo() {
        JSONObject result = new JSONObject();


        // Android orders SUPPORTED_ABIS by preference, so index 0 is the device's preferred ABI;
        // it is reported under OSType.
        String abi = Build.SUPPORTED_ABIS[0];
        try {
            result.put("FormatVersion", "1");
            result.put("DeviceType", "ANDROID");
            result.put("OSType", abi);
            result.put("OSVersion", "");
            result.put("DRMProvider", "Google");
            result.put("DRMVersion", "v5.0.0-android");
            result.put("DRMType", "Widevine");
            result.put("DeviceVendor", Build.MANUFACTURER);
            result.put("DeviceModel", Build.MODEL);
        } catch (JSONException e) {
            throw new RuntimeException("Unable to encode request data: " + e.getMessage(), e);
        }
        return result;
    }

    private String buildLicenseRequest(byte[] challenge) {
        JSONObject jsonObject = new JSONObject();

        try {
            // NO_WRAP keeps the Base64 challenge on one line, with no line breaks inside the JSON
            // string.
            jsonObject.put("Payload", new String(Base64.encode(challenge, Base64.NO_WRAP)));
            JSONObject registration = buildRegistrationJson();
            jsonObject.put("LatensRegistration", registration);
        } catch (JSONException e) {
            throw new RuntimeException("Unable to encode request data: " + e.getMessage(), e);
        }

        return jsonObject.toString();
    }

    private String buildTokenRequest(byte[] challenge) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Payload", new String(Base64.encode(challenge, Base64.NO_WRAP)));
            jsonObject.put("AuthToken", authToken);
        } catch (JSONException e) {
            throw new RuntimeException("Unable to encode request data: " + e.getMessage(), e);
        }

        return jsonObject.toString();
    }

    public TitaniumWidevineDrmCallback(String titaniumUrl,
                                       String accountName,
                                       String customerName,
                                       String friendlyName,
                                       String portalId,
                                       String authToken) {
        super();
        this.titaniumUrl = titaniumUrl;
        this.accountName = accountName;
        this.customerName = customerName;
        this.friendlyName = friendlyName;
        this.portalId = portalId;
        this.authToken = authToken;
        // Fields are assigned before these checks, but a failed check throws, so the caller never
        // gets an instance. friendlyName and authToken are not checked and may be null.
        if (titaniumUrl == null || titaniumUrl.isEmpty()) {
            throw new IllegalArgumentException("No valid Tatinium backend URL specified!");
        }

        if (accountName == null || accountName.isEmpty()) {
            throw new IllegalArgumentException("No valid accountName specified!");
        }

        if (customerName == null || customerName.isEmpty()) {
            throw new IllegalArgumentException("No valid customerName specified!");
        }

        if (portalId == null || portalId.isEmpty()) {
            throw new IllegalArgumentException("No valid portalId specified!");
        }
    }


    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
        // The configured URL is used as is, with no path segments or query parameters appended.
        Uri.Builder uriBuilder = Uri.parse(titaniumUrl).buildUpon();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/plain;charset=UTF-8");
        byte[] resp;
        byte[] convertedBytes;
        // The whole JSON text is Base64-encoded again, so the challenge inside it ends up encoded
        // twice. Example: a 2-byte challenge becomes a 4-character Payload, and the full JSON is
        // then expanded by about a third again.
        if (authToken != null) {
            convertedBytes = Base64.encode(buildTokenRequest(request.getData()).getBytes(), Base64.NO_WRAP);
        } else {
            convertedBytes = Base64.encode(buildLicenseRequest(request.getData()).getBytes(), Base64.NO_WRAP);
        }
        Uri uri = uriBuilder.build();

        try {
            resp = postRequest(uri.toString(), convertedBytes, headers);
            JSONObject jsonObject = new JSONObject(new String(resp));
            return Base64.decode(jsonObject.getString("license"), Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            throw new IOException("License not found: " + e.getMessage());
        } catch (IOException e) {
            throw new IOException("Error during license acquisition", e);
        } catch (JSONException e) {
           throw new IOException("Error during license acquisition", e);
        }
    }
}
