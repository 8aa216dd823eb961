/*
 * Pairs of getters and setters for two per-view fullscreen settings: the fullscreen orientation,
 * and whether device rotation is coupled to fullscreen.
 */
package com.valsafen.android.api;

/**
 * The settings of one ValsaFenView.
 */
public interface ValsaFenSettings {
    /**
     * @return The screen orientation used in fullscreen, as an ActivityInfo constant.
     */
    int getFullscreenOrientation();

    void setFullscreenOrientation(int orientation);

    /**
     * @return Whether turning the device to landscape enters fullscreen, and back leaves it.
     */
    boolean isFullScreenOrientationCoupled();

    void setFullScreenOrientationCoupled(boolean fullScreenOrientationCoupled);
}
