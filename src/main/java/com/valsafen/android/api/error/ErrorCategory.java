/*
 * Maps error codes to categories by their thousands.
 */
package com.valsafen.android.api.error;

import androidx.annotation.NonNull;

/**
 * What part of playback an error comes from; the thousands of its code tell.
 */
public enum ErrorCategory {
    CONFIGURATION(1),
    LICENSE(2),
    SOURCE(3),
    MANIFEST(4),
    NETWORK(5),
    CONTENT_PROTECTION(6),
    SUBTITLE(7),
    MEDIA(8);

    private final int id;

    ErrorCategory(int id) {
        this.id = id;
    }

    /**
     * @return The category of the error code.
     * @throws IllegalArgumentException when no category has the code's thousands.
     */
    @NonNull
    public static ErrorCategory fromCode(@NonNull ErrorCode code) {
        for (ErrorCategory category : values()) {
            // Integer division drops the rest: 6001 / 1000 is 6, CONTENT_PROTECTION; codes under
            // 1000 give 0 and match nothing.
            if (category.id == code.getId() / 1000) {
                return category;
            }
        }
        // Reached for any quotient outside 1 to 8, such as 9000 or 500.
        throw new IllegalArgumentException("No error category for code " + code.getId());
    }
}
