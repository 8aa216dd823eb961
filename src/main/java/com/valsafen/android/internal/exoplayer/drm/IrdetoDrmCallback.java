/*
 * Requests Widevine licenses from an Irdeto backend: the license acquisition URL gets the CRM,
 * account, content, session and ticket values as query parameters, and the key request is POSTed
 * to it with a text/xml content type. The constructor checks four of the six values up front, and
 * executeKeyRequest wraps failures in IOExceptions with a license-specific message.
 */
package com.valsafen.android.internal.exoplayer.drm;

import android.annotation.TargetApi;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.IrdetoConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

@TargetApi(18)
public class IrdetoDrmCallback extends HttpDrmCallback {
    private static final String TAG = "DrmCallback";

    private final String irdetoUrl;
    private final String crmId;
    private final String ticket;
    private final String accountId;
    private final String sessionId;
    private final String contentId;

    public IrdetoDrmCallback(
            String irdetoUrl,
            String ticket,
            String accountId,
            String sessionId,
            String contentId,
            String crmId) {
        this.irdetoUrl = irdetoUrl;
        this.ticket = ticket;
        this.accountId = accountId;
        this.sessionId = sessionId;
        this.contentId = contentId;
        this.crmId = crmId;

        // Ticket and sessionId are not validated; the other four values must be non-empty, or
        // construction throws IllegalArgumentException.
        if (irdetoUrl == null || irdetoUrl.isEmpty()) {
            throw new IllegalArgumentException("No valid Irdeto backend URL specified!");
        }
        if (accountId == null || accountId.isEmpty()) {
            throw new IllegalArgumentException("No valid accountId specified!");
        }
        if (contentId == null || contentId.isEmpty()) {
            throw new IllegalArgumentException("No valid contentId specified!");
        }
        if (crmId == null || crmId.isEmpty()) {
            throw new IllegalArgumentException("No valid crmId specified!");
        }
    }

    @NonNull
    private static IrdetoDrmCallback fromConfiguration(IrdetoConfiguration drmConfig) {
        // The backend URL is the Widevine configuration's license acquisition URL, so that
        // configuration must be present.
        return new IrdetoDrmCallback(
                drmConfig.getWidevine().getLicenseAcquisitionURL(),
                drmConfig.getTicket(),
                drmConfig.getAccountId(),
                drmConfig.getSessionId(),
                drmConfig.getContentId(),
                drmConfig.getCrmId());
    }

    @NonNull
    public static IrdetoDrmCallback createIrdetoWidevineDrmCallback(DRMPreIntegrationConfiguration drmConfig) {
        // Throws ClassCastException unless the configuration is an IrdetoConfiguration.
        return fromConfiguration((IrdetoConfiguration) drmConfig);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request)
    throws IOException {
        // Parameters are appended in a fixed order after any query the base URL already carries,
        // and Uri.Builder encodes each value, so a ticket containing & or = stays one parameter.
        Uri.Builder uriBuilder = Uri.parse(irdetoUrl)
                .buildUpon();
        uriBuilder.appendQueryParameter("CrmId", crmId);
        uriBuilder.appendQueryParameter("AccountId", accountId);
        uriBuilder.appendQueryParameter("ContentId", contentId);
        uriBuilder.appendQueryParameter("SessionId", sessionId);
        uriBuilder.appendQueryParameter("Ticket", ticket);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "text/xml");

        Uri uri = uriBuilder.build();
        try {
            return postRequest(uri.toString(), request.getData(), headers);
        } catch (FileNotFoundException e) {
            String message = "License not found: " + e.getMessage();
            throw new IOException(message);
        } catch (IOException e) {
            // Any other I/O failure is rewrapped with the original exception as its cause.
            throw new IOException("Error during license acquisition", e);
        }
    }
}
