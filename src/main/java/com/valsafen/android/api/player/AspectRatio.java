package com.valsafen.android.api.player;

/**
 * How the video is fitted into the player's view.
 */
public enum AspectRatio {
    /**
     * The whole video is shown, letterboxed where the ratios differ.
     */
    FIT,
    /**
     * The video is stretched to the view's size.
     */
    FILL,
    /**
     * The video covers the view, cropped where the ratios differ.
     */
    ASPECT_FILL
}
