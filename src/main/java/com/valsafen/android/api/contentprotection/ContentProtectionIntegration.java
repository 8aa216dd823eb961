/*
 * Base for custom DRM handling: subclasses override only the exchanges they need, and each
 * override answers through its callback.
 */
package com.valsafen.android.api.contentprotection;

import androidx.annotation.NonNull;

/**
 * Takes part in the certificate and licence exchanges of a DRM-protected source. By default each
 * request is sent unchanged and each response body is taken as the certificate or licence.
 */
public abstract class ContentProtectionIntegration {

    /**
     * Forwarding the same request object keeps any changes made to it before this call.
     */
    public void onCertificateRequest(@NonNull Request request, @NonNull CertificateRequestCallback callback) {
        callback.request(request);
    }

    public void onCertificateResponse(@NonNull Response response, @NonNull CertificateResponseCallback callback) {
        // Passes the body as is, null included, since Response.getBody is nullable.
        callback.respond(response.getBody());
    }

    public void onLicenseRequest(@NonNull Request request, @NonNull LicenseRequestCallback callback) {
        callback.request(request);
    }

    public void onLicenseResponse(@NonNull Response response, @NonNull LicenseResponseCallback callback) {
        callback.respond(response.getBody());
    }
}
