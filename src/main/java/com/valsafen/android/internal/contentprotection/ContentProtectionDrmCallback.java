/*
 * Bridges the player's DRM key and provisioning requests to a ContentProtectionIntegration,
 * turning its asynchronous callbacks into the byte arrays that MediaDrmCallback methods return.
 * executeKeyRequest wraps the key request in a Request and chooses the certificate or license path
 * by comparing the body with a fixed preamble. Each path gives the integration callbacks that
 * answer directly, fail, or ask for an HTTP request. A requested HTTP call runs through
 * executeHttpRequest, and its response goes back to the integration for a final answer. Every
 * outcome lands in a per-call ResultHolder whose waitForResult value is returned.
 */
package com.valsafen.android.internal.contentprotection;

import androidx.annotation.NonNull;

import com.valsafen.android.api.contentprotection.CertificateRequestCallback;
import com.valsafen.android.api.contentprotection.CertificateResponseCallback;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.LicenseResponseCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.util.ResultHolder;
import com.valsafen.android.internal.util.http.HttpRequest;
import com.valsafen.exoplayer2.drm.ExoMediaDrm;
import com.valsafen.exoplayer2.drm.MediaDrmCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.UUID;

public class ContentProtectionDrmCallback implements MediaDrmCallback {

    // A key request whose body equals this preamble is handled as a certificate request.
    private final static byte[] CERTIFICATE_REQUEST_BODY = { 0x08, 0x04 };

    @NonNull
    private final ContentProtectionIntegration contentProtectionIntegration;

    public ContentProtectionDrmCallback(@NonNull ContentProtectionIntegration contentProtectionIntegration) {
        this.contentProtectionIntegration = contentProtectionIntegration;
    }

    /**
     * Offers the request to the integration and returns what ends up in the holder: bytes from
     * respond, the error from error, or the outcome of a follow-up HTTP exchange when the
     * integration calls request.
     */
    private byte[] requestCertificate(Request request) throws Exception {
        ResultHolder<byte[]> resultHolder = new ResultHolder<>();

        contentProtectionIntegration.onCertificateRequest(request, new CertificateRequestCallback() {

            @Override
            public void error(Throwable throwable) {
                resultHolder.setException(throwable);
            }

            @Override
            public void respond(byte[] bytes) {
                resultHolder.setResult(bytes);
            }

            @Override
            public void request(Request request) {
                // An I/O failure of the follow-up HTTP call is stored in the holder instead of
                // escaping the callback, so the caller of waitForResult sees it.
                try {
                    Response response = executeHttpRequest(request);
                    contentProtectionIntegration.onCertificateResponse(response, new CertificateResponseCallback() {
                        @Override
                        public void error(Throwable throwable) {
                            resultHolder.setException(throwable);
                        }

                        @Override
                        public void respond(byte[] bytes) {
                            resultHolder.setResult(bytes);
                        }
                    });
                } catch (IOException e) {
                    resultHolder.setException(e);
                }
            }
        });

        return resultHolder.waitForResult();
    }

    /**
     * Follows the same flow as requestCertificate, but goes through the integration's license
     * hooks.
     */
    private byte[] requestLicense(Request request) throws Exception {
        ResultHolder<byte[]> resultHolder = new ResultHolder<>();

        contentProtectionIntegration.onLicenseRequest(request, new LicenseRequestCallback() {
            @Override
            public void error(Throwable throwable) {
                resultHolder.setException(throwable);
            }

            @Override
            public void respond(byte[] bytes) {
                resultHolder.setResult(bytes);
            }

            @Override
            public void request(Request request) {
                try {
                    Response response = executeHttpRequest(request);
                    contentProtectionIntegration.onLicenseResponse(response, new LicenseResponseCallback() {
                        @Override
                        public void error(Throwable throwable) {
                            resultHolder.setException(throwable);
                        }

                        @Override
                        public void respond(byte[] bytes) {
                            resultHolder.setResult(bytes);
                        }
                    });
                } catch (IOException e) {
                    resultHolder.setException(e);
                }
            }
        });

        return resultHolder.waitForResult();
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) throws Exception {
        // The request targets the key request's default URL and carries its data unchanged as the
        // body.
        Request request = new Request(keyRequest.getDefaultUrl());
        request.setBody(keyRequest.getData());

        // Only a body equal to the preamble byte for byte, and of the same length, takes the
        // certificate path; any other body, including an empty one, is treated as a license
        // request.
        if (Arrays.equals(keyRequest.getData(), CERTIFICATE_REQUEST_BODY)) {
            return requestCertificate(request);
        }

        return requestLicense(request);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) throws Exception {
        // The provisioning data is turned into a String with the platform default charset and
        // appended to the default URL as the signedRequest parameter. Only the URL is given to the
        // Request, and the response body is returned without involving the integration.
        String url = provisionRequest.getDefaultUrl() + "&signedRequest=" + new String(provisionRequest.getData());
        return executeHttpRequest(new Request(url)).getBody();
    }

    /**
     * Performs one HTTP exchange and buffers the whole response body in memory. The returned
     * response reuses the request's URL and headers alongside the server's status code and
     * message.
     */
    private ContentProtectionResponse executeHttpRequest(Request playReadyRequest) throws IOException {
        HttpRequest httpRequest = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            httpRequest = new HttpRequest(
                    playReadyRequest.getMethod().toString(),
                    new URL(playReadyRequest.getUrl()),
                    playReadyRequest.getHeaders());
            httpRequest.open();
            // Without a body, nothing is sent before reading the response.
            if (playReadyRequest.getBody() != null) {
                httpRequest.send(new ByteArrayInputStream(playReadyRequest.getBody()));
            }
            httpRequest.receive(outputStream);
            return new ContentProtectionResponse(
                    playReadyRequest,
                    playReadyRequest.getUrl(),
                    httpRequest.getResponseCode(),
                    httpRequest.getResponseMessage(),
                    playReadyRequest.getHeaders(),
                    outputStream.toByteArray()
            );
        } finally {
            // httpRequest stays null if building the URL throws, so close runs only for a request
            // that was actually created, on success and failure alike.
            if (httpRequest != null) {
                httpRequest.close();
            }
        }
    }
}
