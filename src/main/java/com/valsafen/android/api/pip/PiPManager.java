package com.valsafen.android.api.pip;

/**
 * Picture-in-picture of a ValsaFenView.
 */
public interface PiPManager {
    /**
     * @return Whether the view's activity is shown in picture-in-picture.
     */
    boolean isInPiP();

    /**
     * Brings the view's activity back from picture-in-picture to full screen.
     */
    void exitPiP();
}
