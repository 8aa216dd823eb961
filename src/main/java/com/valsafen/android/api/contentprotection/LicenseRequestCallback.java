/*
 * Mirrors CertificateRequestCallback for licences; the default integration calls request with the
 * request unchanged.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a license request: with the request to send, with the license itself, or with an error.
 */
public interface LicenseRequestCallback {
    void request(Request request);

    void respond(byte[] license);

    void error(Throwable error);
}
