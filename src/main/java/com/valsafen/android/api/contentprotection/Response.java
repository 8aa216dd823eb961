/*
 * Read-only response handed to an integration, linking back to its Request; the body is the only
 * part marked nullable.
 */
package com.valsafen.android.api.contentprotection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * The response to a certificate or licence request.
 */
public interface Response {
    @NonNull
    Request getRequest();

    @NonNull
    String getUrl();

    int getStatus();

    @NonNull
    String getStatusText();

    @NonNull
    Map<String, String> getHeaders();

    @Nullable
    byte[] getBody();
}
