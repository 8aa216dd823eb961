/*
 * Lists the preload levels the player can use, each paired with the exact string the web player's
 * preload property takes, which getType returns.
 */
package com.valsafen.android.api.player;

import androidx.annotation.NonNull;

/**
 * How much of the source the player loads before playback starts.
 */
public enum PreloadType {
    NONE("none"),
    METADATA("metadata"),
    AUTO("auto");

    private final String type;

    PreloadType(String type) {
        this.type = type;
    }

    /**
     * @return The value of the web player's preload property.
     */
    @NonNull
    public String getType() {
        return type;
    }
}
