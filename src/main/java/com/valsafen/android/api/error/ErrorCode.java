/*
 * Maps each error category to a fixed numeric id, spaced a thousand apart, and can look a category
 * up again from a raw number.
 */
package com.valsafen.android.api.error;

import androidx.annotation.Nullable;

/**
 * The codes of the errors the web player reports.
 */
public enum ErrorCode {
    CONFIGURATION_ERROR(1000),
    LICENSE_ERROR(2000),
    SOURCE_ERROR(3000),
    MANIFEST_ERROR(4000),
    NETWORK_ERROR(5000),
    CONTENT_PROTECTION_ERROR(6000),
    SUBTITLE_ERROR(7000),
    MEDIA_ERROR(8000);

    private final int id;

    ErrorCode(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * @return The code with the given number, or null when there is none.
     */
    @Nullable
    public static ErrorCode fromId(int id) {
        // This scans every constant and needs an exact id match, so a value such as 1001 gives
        // null rather than CONFIGURATION_ERROR.
        for (ErrorCode code : values()) {
            if (code.id == id) {
                return code;
            }
        }
        return null;
    }
}
