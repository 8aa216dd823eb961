/*
 * Mirrors CertificateResponseCallback for licences; the default integration calls respond with the
 * response body.
 */
package com.valsafen.android.api.contentprotection;

/**
 * Answers a license response: with the license taken from it, or with an error.
 */
public interface LicenseResponseCallback {
    void respond(byte[] license);

    void error(Throwable error);
}
