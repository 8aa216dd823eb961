/*
 * DRM failure carrying the HTTP details of the failing exchange besides the usual code, message
 * and cause.
 */
package com.valsafen.android.api.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A DRM error, with the licence or certificate response that caused it.
 */
public class ContentProtectionException extends ValsaFenException {

    @Nullable
    private final String url;
    /**
     * status and systemCode are primitives, so they always hold a value, even when the URL, status
     * text and response are null.
     */
    private final int status;
    @Nullable
    private final String statusText;
    @Nullable
    private final String response;
    private final int systemCode;

    public ContentProtectionException(@NonNull ErrorCode code, String message, @Nullable Exception cause, @Nullable String url,
                                      int status, @Nullable String statusText, @Nullable String response, int systemCode) {
        super(code, message, cause);
        this.url = url;
        this.status = status;
        this.statusText = statusText;
        this.response = response;
        this.systemCode = systemCode;
    }
}
