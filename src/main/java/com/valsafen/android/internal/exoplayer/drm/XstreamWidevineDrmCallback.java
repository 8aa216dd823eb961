/*
 * Obtains Widevine licenses in two HTTP round trips: a ticket request for the configured stream,
 * then a license request that carries the ticket and the Base64 DRM challenge. Gson turns the
 * small inner request and response classes into and out of JSON, using their field names as keys.
 * Both POSTs share one header set, which includes an optional session header. The license server
 * URL comes from the configuration when given and otherwise from the ticket reply. The license
 * field of the final reply is Base64-decoded into the bytes returned to the DRM session.
 */
package com.valsafen.android.internal.exoplayer.drm;

import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.valsafen.android.api.source.drm.LicenseType;
import com.valsafen.android.api.source.drm.preintegration.DRMPreIntegrationConfiguration;
import com.valsafen.android.api.source.drm.preintegration.XstreamConfiguration;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public class XstreamWidevineDrmCallback extends HttpDrmCallback {
    private static final String TAG = "XstrWvDrmCallback";

    private final String sessionId;
    private final String streamId;
    /**
     * Not final: each executeKeyRequest overwrites it with the URL chosen for that request, so the
     * value is shared across calls.
     */
    private String licenseServerUrl;
    private final String ticketAcquisitionUrl;
    private final LicenseType licenseType;
    private final String licenseAcquisitionURL;

    @NonNull
    public static XstreamWidevineDrmCallback createXstreamWidevineDrmCallback(DRMPreIntegrationConfiguration drmPreIntegrationConfiguration) {
        return fromConfiguration((XstreamConfiguration) drmPreIntegrationConfiguration);
    }

    @NonNull
    private static XstreamWidevineDrmCallback fromConfiguration(XstreamConfiguration config) {

        // A configuration without a Widevine entry leaves both values null. The ticket is then
        // requested as non-persistent, and the license URL comes from the ticket reply.
        LicenseType licenseType = null;
        String licenseAcquisitionURL = null;
        if (config.getWidevine() != null) {
            licenseType = config.getWidevine().getLicenseType();
            licenseAcquisitionURL = config.getWidevine().getLicenseAcquisitionURL();
        }
        return new XstreamWidevineDrmCallback(
                config.getSessionId(),
                config.getTicketAcquisitionUrl(),
                config.getStreamId(),
                licenseType,
                licenseAcquisitionURL);
    }

    public XstreamWidevineDrmCallback(String sessionId, String ticketAcquisitionUrl, String streamId, LicenseType licenseType,
            String licenseAcquisitionURL) {
        super();

        this.sessionId = sessionId;
        this.streamId = streamId;
        this.ticketAcquisitionUrl = ticketAcquisitionUrl;
        this.licenseType = licenseType;
        this.licenseAcquisitionURL = licenseAcquisitionURL;

        // Only streamId and ticketAcquisitionUrl are required; sessionId, licenseType and
        // licenseAcquisitionURL may be null.
        if (streamId == null || streamId.isEmpty()) {
            throw new IllegalArgumentException("No valid streamId specified!");
        }

        if (ticketAcquisitionUrl == null || ticketAcquisitionUrl.isEmpty()) {
            throw new IllegalArgumentException("No valid ticketAcquisitionUrl specified!");
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws IOException {
        Gson gson = new Gson();
        String payload = Base64.encodeToString(request.getData(), Base64.NO_WRAP);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Cache-Control", "no-cache");
        // The XSSESSION header is sent on both POSTs, but only when a session ID is configured.
        if (sessionId != null) {
            headers.put("XSSESSION", sessionId);
        }
        // Any license type other than PERSISTENT, including null, is requested as non-persistent.
        String licenseType = "non-persistent";
        if (this.licenseType != null && this.licenseType == LicenseType.PERSISTENT) {
            licenseType = "persistent";
        }
        byte[] resp;
        TicketRequest ticketRequest = new TicketRequest("widevine_modular", licenseType, streamId);
        // Gson uses the declared field names, so this serializes to
        // {"drmType":"widevine_modular","licenseType":...,"streamId":...}.
        byte[] ticketRequestBytes = gson.toJson(ticketRequest).getBytes();

        Uri uri = Uri.parse(this.ticketAcquisitionUrl).buildUpon().build();
        resp = postRequest(uri.toString(), ticketRequestBytes, headers);
        TicketResponse response = gson.fromJson(new String(resp), TicketResponse.class);
        // A non-empty configured URL takes precedence over the one the ticket service returns.
        if (this.licenseAcquisitionURL != null && !this.licenseAcquisitionURL.isEmpty()) {
            licenseServerUrl = this.licenseAcquisitionURL;
        } else {
            licenseServerUrl = TicketResponse.getLicenseServerUrl(response);
        }
        String ticket = TicketResponse.getTicket(response);

        // The license body pairs the ticket with the challenge, which was already Base64-encoded
        // with NO_WRAP.
        String dataToPost = gson.toJson(new LicenseRequest(ticket, payload));
        resp = postRequest(licenseServerUrl, dataToPost.getBytes(), headers);

        LicenseResponse licenseResponse = gson.fromJson(new String(resp), LicenseResponse.class);
        // The license field must hold Base64 text; its decoded bytes are returned as the key
        // response.
        return Base64.decode(LicenseResponse.getLicense(licenseResponse), Base64.NO_WRAP);

    }

    /**
     * Shape of the license server's JSON reply, filled in by Gson.
     */
    public class LicenseResponse {
        private final String license;
        private final String status;

        public LicenseResponse(String license, String status){
            this.license = license;
            this.status = status;
        }

        public static String getLicense(LicenseResponse licenseResponse) {
            return licenseResponse.license;
        }
    }


    /**
     * Gson serializes these fields by name as the ticket request body.
     */
    public class TicketRequest {
        private final String drmType;
        private final String licenseType;
        private final String streamId;

        public TicketRequest(String drmType, String licenseType, String streamId) {
            this.drmType = drmType;
            this.licenseType = licenseType;
            this.streamId = streamId;
        }
    }

    /**
     * Ticket service reply that holds the license server URL and the ticket to forward.
     */
    public class TicketResponse {
        private final String licenseServerUrl;
        private final String ticket;

        public TicketResponse(String licenseServerUrl, String ticket){
            this.licenseServerUrl = licenseServerUrl;
            this.ticket = ticket;
        }

        public static String getLicenseServerUrl(TicketResponse ticketResponse) {
            return ticketResponse.licenseServerUrl;
        }

        public static String getTicket(TicketResponse ticketResponse) {
            return ticketResponse.ticket;
        }
    }

    /**
     * Body of the second POST, sent to the chosen license server URL.
     */
    public class LicenseRequest {
        private final String ticket;
        private final String payload;

        public LicenseRequest(String ticket, String payload) {
            this.ticket = ticket;
            this.payload = payload;
        }
    }
}
