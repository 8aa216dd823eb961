/*
 * Maps text track cue formats from the names the web player reports.
 */
package com.valsafen.android.api.player.track.texttrack;

import androidx.annotation.NonNull;

/**
 * The format of a text track's cues.
 */
public enum TextTrackType {
    NONE(""),
    TTML("ttml"),
    DATERANGE("daterange");

    private final String type;

    TextTrackType(String type) {
        this.type = type;
    }

    /**
     * @return The type of the given name; NONE for an unknown name.
     */
    @NonNull
    public static TextTrackType from(String type) {
        // Case-sensitive exact match: "ttml" gives TTML, while null or an unrecognised name such
        // as "TTML" gives NONE.
        for (TextTrackType item : values()) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return NONE;
    }
}
