/*
 * Mirrors the four HTML5 text track ready states in numeric order.
 */
package com.valsafen.android.api.player.track.texttrack;

import androidx.annotation.NonNull;

/**
 * How far the cues of a text track have been loaded, as in HTML5's TextTrack readyState.
 */
public enum TextTrackReadyState {
    NONE,
    LOADING,
    LOADED,
    ERROR;

    /**
     * @return The state of the given number (0 to 3); NONE for a number out of range.
     */
    @NonNull
    public static TextTrackReadyState from(int readyState) {
        // Uses the ordinal as the number: 3 gives ERROR, while -1 or 4 gives NONE.
        if (readyState < 0 || readyState >= values().length) {
            return NONE;
        }
        return values()[readyState];
    }
}
