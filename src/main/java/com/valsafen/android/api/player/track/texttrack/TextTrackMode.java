/*
 * Maps the three text track modes to and from the web player's mode names.
 */
package com.valsafen.android.api.player.track.texttrack;

import androidx.annotation.NonNull;

/**
 * Whether a text track is off, loaded without being shown, or shown.
 */
public enum TextTrackMode {
    DISABLED("disabled"),
    HIDDEN("hidden"),
    SHOWING("showing");

    private final String mode;

    TextTrackMode(String mode) {
        this.mode = mode;
    }

    @NonNull
    public String getMode() {
        return mode;
    }

    /**
     * @return The mode of the given name; DISABLED for an unknown name.
     */
    @NonNull
    public static TextTrackMode from(String mode) {
        // Exact, case-sensitive match: "hidden" gives HIDDEN, but "Hidden", null or any other text
        // falls through to DISABLED.
        for (TextTrackMode item : values()) {
            if (item.mode.equals(mode)) {
                return item;
            }
        }
        return DISABLED;
    }
}
