/*
 * Holds the outcome of an HTTP exchange: the URL, the originating request, flattened headers,
 * status code, status text and body. Normal responses come through the public constructor with an
 * empty status text. Two factories build error responses that set only status and text. toJson
 * serialises the object through GsonHelper.
 */
package com.valsafen.android.internal.util.http;

import com.valsafen.android.internal.util.gson.GsonHelper;

import java.util.Map;

public class HttpResponse {

    private static String DEFAULT_ERROR_MESSAGE = "An unexpected error occured in the Android SDK";

    private String url;
    /**
     * Marked transient, so Gson's default settings leave the request out of the JSON made by
     * toJson.
     */
    private transient HttpRequest request;
    private Map<String, String> headers;
    private int status;
    private String statusText;
    private String body;

    public HttpResponse(String url, HttpRequest request, Map<String, String> headers, int status, String body) {
        this(url, request, headers, status, "", body);
    }

    private HttpResponse(String url, HttpRequest request, Map<String, String> headers, int status, String statusText, String body) {
        this.url = url;
        this.request = request;
        this.headers = headers;
        this.status = status;
        this.statusText = statusText;
        this.body = body;
    }

    /**
     * Builds a 400 response whose url, request, headers and body are null; a null statusText is
     * replaced by the default message after a fixed client-error prefix.
     */
    public static HttpResponse createClientError(String statusText) {
        return new HttpResponse(
                null,
                null,
                null,
                400,
                "THEO client error - " + (statusText != null ? statusText : DEFAULT_ERROR_MESSAGE),
                null
        );
    }

    /**
     * Same shape as createClientError, but with status 500 and a server-error prefix.
     */
    public static HttpResponse createServerError(String statusText) {
        return new HttpResponse(
                null,
                null,
                null,
                500,
                "THEO server error - " + (statusText != null ? statusText : DEFAULT_ERROR_MESSAGE),
                null
        );
    }

    public String getBody() {
        return this.body;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public HttpRequest getRequest() {
        return this.request;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public String getUrl() {
        return this.url;
    }

    public String toJson() {
        return GsonHelper.toJson(this);
    }
}
