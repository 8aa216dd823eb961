/*
 * Plain value holder implementing Response for one HTTP exchange: it stores the originating
 * request, the URL, the status code and text, the headers and the body as given, and returns them
 * from the getters.
 */
package com.valsafen.android.internal.contentprotection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.contentprotection.Request;
import com.valsafen.android.api.contentprotection.Response;

import java.util.Map;

public class ContentProtectionResponse implements Response {
    @NonNull
    private final Request request;
    @NonNull
    private final String url;
    private int status;
    @NonNull
    private final String statusText;
    @NonNull
    private final Map<String, String> headers;
    @NonNull
    private final byte[] body;

    /**
     * No argument is copied, so the byte array and the header map are shared with the caller.
     */
    public ContentProtectionResponse(@NonNull Request request, @NonNull String url, int status, @NonNull String statusText,
                                     @NonNull Map<String, String> headers, @NonNull byte[] body) {
        this.request = request;
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.headers = headers;
        this.body = body;
    }

    @Nullable
    @Override
    public byte[] getBody() {
        // Returns the stored array itself, so changes a caller makes to it show up in this
        // response.
        return body;
    }

    @NonNull
    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @NonNull
    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String getStatusText() {
        return statusText;
    }

    @NonNull
    @Override
    public String getUrl() {
        return url;
    }
}
