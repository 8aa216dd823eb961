/*
 * Lists the text track kinds, each paired with the lowercase name the web player uses, which
 * getType returns; no lookup from a name is defined here.
 */
package com.valsafen.android.api.player.track.texttrack;

import androidx.annotation.NonNull;

/**
 * The kinds of text track, by the web player's kind name.
 */
public enum TextTrackKind {
    SUBTITLES("subtitles"),
    CAPTIONS("captions"),
    DESCRIPTIONS("descriptions"),
    CHAPTERS("chapters"),
    METADATA("metadata");

    private final String type;

    TextTrackKind(String type) {
        this.type = type;
    }

    /**
     * @return The kind as the web player names it.
     */
    @NonNull
    public String getType() {
        return type;
    }
}
