/*
 * Exposes a ContentProtectionIntegration to script code through four bridge methods, one for each
 * integration hook. Each method parses its JSON argument with GsonHelper, calls the matching hook,
 * and answers through the shared JavaScriptCallbackHandler using the callbackId it was given. The
 * request hooks reply with a tag, either the final certificate or license or a follow-up request,
 * while the response hooks reply with the Base64 result alone. Every failure is reported with
 * BridgeErrorType.UNKNOWN and only the throwable's message.
 */
package com.valsafen.android.internal.contentprotection;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.valsafen.android.api.contentprotection.CertificateRequestCallback;
import com.valsafen.android.api.contentprotection.CertificateResponseCallback;
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration;
import com.valsafen.android.api.contentprotection.LicenseRequestCallback;
import com.valsafen.android.api.contentprotection.LicenseResponseCallback;
import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;
import com.valsafen.android.internal.bridge.BridgeErrorType;
import com.valsafen.android.internal.bridge.JavaScriptCallbackHandler;
import com.valsafen.android.internal.util.gson.GsonHelper;

/**
 * The {@link ContentProtectionJsInterface ContentProtectionJsInterface} is
 * a wrapper which implements the available callbacks from {@link
 * com.valsafen.android.api.contentprotection.ContentProtectionIntegration
 * ContentProtectionIntegration} in javascript.
 */
public class ContentProtectionJsInterface {

    private final ContentProtectionIntegration integration;

    private final JavaScriptCallbackHandler callbackHandler;

    public ContentProtectionJsInterface(ContentProtectionIntegration integration,
                                        JavaScriptCallbackHandler callbackHandler) {
        this.integration = integration;
        this.callbackHandler = callbackHandler;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onCertificateRequest(String requestJson, final int callbackId) {
        Request request = GsonHelper.fromJson(requestJson, Request.class);
        integration.onCertificateRequest(request, new CertificateRequestCallback() {
            @Override
            public void error(Throwable error) {
                // Only the message crosses the bridge; the exception type and stack trace are
                // dropped, and a throwable without a message passes null as the message.
                callbackHandler.error(callbackId, BridgeErrorType.UNKNOWN, error.getMessage());
            }

            @Override
            public void respond(byte[] cert) {
                // Binary data is sent as Base64 text, and Base64.DEFAULT also wraps the output
                // into lines, so the receiving side must accept line breaks.
                callbackHandler.handle(callbackId, "certificate", Base64.encodeToString(cert, Base64.DEFAULT));
            }

            @Override
            public void request(Request request) {
                // The follow-up request is not performed here. It is serialized to JSON under the
                // request tag, leaving the script side to carry it out.
                callbackHandler.handle(callbackId, "request", GsonHelper.toJson(request));
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onCertificateResponse(String responseJson, final int callbackId) {
        Response response = GsonHelper.fromJson(responseJson, Response.class);
        integration.onCertificateResponse(response, new CertificateResponseCallback() {
            @Override
            public void error(Throwable error) {
                callbackHandler.error(callbackId, BridgeErrorType.UNKNOWN, error.getMessage());
            }

            @Override
            public void respond(byte[] cert) {
                // Unlike onCertificateRequest, no tag is sent, because a response hook can only
                // end in a certificate or an error.
                callbackHandler.handle(callbackId, Base64.encodeToString(cert, Base64.DEFAULT));
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onLicenseRequest(String requestJson, final int callbackId) {
        Request request = GsonHelper.fromJson(requestJson, Request.class);
        integration.onLicenseRequest(request, new LicenseRequestCallback() {
            @Override
            public void error(Throwable error) {
                callbackHandler.error(callbackId, BridgeErrorType.UNKNOWN, error.getMessage());
            }

            @Override
            public void respond(byte[] license) {
                callbackHandler.handle(callbackId, "license", Base64.encodeToString(license, Base64.DEFAULT));
            }

            @Override
            public void request(Request request) {
                // Mirrors the certificate path: the follow-up request goes to the script side as
                // JSON under the request tag.
                callbackHandler.handle(callbackId, "request", GsonHelper.toJson(request));
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onLicenseResponse(String responseJson, final int callbackId) {
        Response response = GsonHelper.fromJson(responseJson, Response.class);
        integration.onLicenseResponse(response, new LicenseResponseCallback() {
            @Override
            public void error(Throwable error) {
                callbackHandler.error(callbackId, BridgeErrorType.UNKNOWN, error.getMessage());
            }

            @Override
            public void respond(byte[] license) {
                callbackHandler.handle(callbackId, Base64.encodeToString(license, Base64.DEFAULT));
            }
        });
    }
}
