/*
 * Lists the ways the player can be shown, each holding the string the web player uses for that
 * mode, which getMode returns unchanged.
 */
package com.valsafen.android.api.player;

/**
 * How the player is presented.
 */
public enum PresentationMode {
    INLINE("inline"),
    FULLSCREEN("fullscreen"),
    PICTURE_IN_PICTURE("picture-in-picture");

    private final String mode;

    PresentationMode(String mode) {
        this.mode = mode;
    }

    /**
     * @return The name the web player gives this mode.
     */
    public String getMode() {
        return mode;
    }
}
