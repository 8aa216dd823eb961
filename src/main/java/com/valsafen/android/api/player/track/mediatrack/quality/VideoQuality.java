/*
 * Adds frame rate and pixel width and height to a quality.
 */
package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * A quality of a video track.
 */
public interface VideoQuality extends Quality {
    double getFrameRate();

    int getHeight();

    int getWidth();
}
