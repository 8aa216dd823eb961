/*
 * A checked exception that pairs a message and an optional cause with an ErrorCode category, which
 * is required.
 */
package com.valsafen.android.api.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An error of the player, with its code.
 */
public class ValsaFenException extends Exception {

    @NonNull
    private final ErrorCode code;

    public ValsaFenException(@NonNull ErrorCode code, String message, @Nullable Exception cause) {
        // The message and cause go to Exception unchanged, and a null cause is allowed.
        super(message, cause);
        this.code = code;
    }
}
