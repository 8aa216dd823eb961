/*
 * Mutable request that an integration edits in place before it is sent; the URL is set at
 * construction, while method, headers and body can be replaced.
 */
package com.valsafen.android.api.contentprotection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A certificate or licence request; an integration may change any of its parts before it is sent.
 */
public class Request {

    @NonNull
    private String url;
    @NonNull
    private RequestMethod method = RequestMethod.POST;
    /**
     * Starts empty; adding to the map from getHeaders and replacing it with setHeaders both change
     * what is sent.
     */
    @NonNull
    private Map<String, String> headers = new HashMap<>();
    /**
     * Null until setBody is called, so a new request carries no body.
     */
    @Nullable
    private byte[] body;

    /**
     * A POST request to the given URL, with no headers and no body.
     */
    public Request(@NonNull String url) {
        // Only the URL has no setter, so it stays as given here.
        this.url = url;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @NonNull
    public RequestMethod getMethod() {
        return method;
    }

    public void setMethod(@NonNull RequestMethod method) {
        this.method = method;
    }

    /**
     * @return The headers, which may be changed in place.
     */
    @NonNull
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(@NonNull Map<String, String> headers) {
        this.headers = headers;
    }

    @Nullable
    public byte[] getBody() {
        return body;
    }

    public void setBody(@Nullable byte[] body) {
        this.body = body;
    }
}
