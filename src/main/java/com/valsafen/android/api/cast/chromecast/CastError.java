/*
 * Immutable description of a cast failure, pairing an optional ErrorCode with a non-null text
 * description.
 */
package com.valsafen.android.api.cast.chromecast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Why casting failed.
 */
public class CastError {

    @Nullable
    private final ErrorCode errorCode;
    @NonNull
    private final String description;

    public CastError(@Nullable ErrorCode errorCode, @NonNull String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    /**
     * @return The error code; null when the web player reported one this SDK does not know.
     */
    @Nullable
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Unlike the code, always given, so it is what to show when getErrorCode returns null.
     */
    @NonNull
    public String getDescription() {
        return description;
    }
}
