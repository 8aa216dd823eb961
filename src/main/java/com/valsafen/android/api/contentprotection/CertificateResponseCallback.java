/*
 * The default integration answers through respond with the response body.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a certificate response: with the certificate taken from it, or with an error.
 */
public interface CertificateResponseCallback {
    void respond(byte[] certificate);

    void error(Throwable error);
}
