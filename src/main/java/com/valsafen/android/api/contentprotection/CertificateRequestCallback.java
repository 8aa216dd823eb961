/*
 * ContentProtectionIntegration answers through request by default, passing the request on
 * unchanged.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a certificate request: with the request to send, with the certificate itself, or with an error.
 */
public interface CertificateRequestCallback {
    void request(Request request);

    void respond(byte[] certificate);

    void error(Throwable error);
}
