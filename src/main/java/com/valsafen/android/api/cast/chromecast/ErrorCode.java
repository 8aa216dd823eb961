/*
 * Names must match the web player's codes exactly, since an unmatched code leaves CastError's code
 * null.
 */
package com.valsafen.android.api.cast.chromecast;

/**
 * The casting errors, by the web player's error code name.
 */
public enum ErrorCode {
    CANCEL,
    TIMEOUT,
    API_NOT_INITIALIZED,
    INVALID_PARAMETER,
    EXTENSION_NOT_COMPATIBLE,
    EXTENSION_MISSING,
    RECEIVER_UNAVAILABLE,
    SESSION_ERROR,
    CHANNEL_ERROR,
    LOAD_MEDIA_FAILED
}
