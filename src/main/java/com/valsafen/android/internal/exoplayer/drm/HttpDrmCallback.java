package com.valsafen.android.internal.exoplayer.drm;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.util.http.HttpRequest;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class HttpDrmCallback implements MediaDrmCallback {

    /**
     * Sends a POST request and returns the response body.
     *
     * @param url            the url to send the request to
     * @param content        the content to send (can be null)
     * @param requestHeaders the headers to add to the request
     * @return the entire server response for further processing
     * @throws IOException if sending the data request fails
     */
    public byte[] postRequest(String url, @Nullable byte[] content, Map<String, String> requestHeaders)
            throws IOException {
        // Kept outside the try so finally can close it even if open, send or receive throws.
        HttpRequest request = null;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A null header map becomes an empty one, so the request is always given a map.
            if (requestHeaders == null) {
                requestHeaders = new HashMap<>();
            }
            request = new HttpRequest("POST", new URL(url), requestHeaders);
            request.open();
            // Without content, the POST goes out with no body.
            if (content != null) {
                ByteArrayInputStream in = new ByteArrayInputStream(content);
                request.send(in);
            }
            request.receive(out);
            return out.toByteArray();
        } finally {
            if (request != null) {
                request.close();
            }
        }
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws IOException {
        // The signed request is appended with "&", which assumes the default URL already has a
        // query string; the data is decoded with the platform default charset.
        String url = request.getDefaultUrl() + "&signedRequest=" + new String(request.getData());
        return postRequest(url, null, null);
    }
}
