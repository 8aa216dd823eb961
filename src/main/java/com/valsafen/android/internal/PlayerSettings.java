/*
 * Keeps the full-screen orientation and the orientation-coupling flag for one view, identified by
 * an id. Changing the coupling flag also notifies this view's OrientationHandler and the shared
 * full-screen context, while the orientation value is only stored.
 */
package com.valsafen.android.internal;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.internal.fullscreen.FullScreenSharedContext;
import com.valsafen.android.internal.orientation.OrientationHandler;

/**
 * ValsaFen view settings
 */
public class PlayerSettings implements ValsaFenSettings {

    /**
     * Starts at -2 and holds whatever setFullscreenOrientation is given, with no range check.
     */
    private int orientation = -2;
    private boolean fullScreenOrientationCoupled;

    private final OrientationHandler orientationHandler;

    /**
     * Creates settings for the given view id, with the full screen orientation set to -2
     * and full screen orientation coupling disabled.
     */
    public PlayerSettings(final int id, final OrientationHandler orientationHandler) {
        this.id = id;
        this.orientationHandler = orientationHandler;
    }

    @Override
    public int getFullscreenOrientation() {
        return orientation;
    }

    @Override
    public boolean isFullScreenOrientationCoupled() {
        return this.fullScreenOrientationCoupled;
    }

    @Override
    public void setFullScreenOrientationCoupled(boolean fullScreenOrientationCoupled) {
        this.fullScreenOrientationCoupled = fullScreenOrientationCoupled;
        // There is no early return on an unchanged value, so every call notifies again. Enabling
        // tells the handler before the shared context. Disabling passes this view's id to the
        // shared context before telling the handler.
        if (this.fullScreenOrientationCoupled) {
            this.orientationHandler.onEnableFullScreenCoupling();
            FullScreenSharedContext.fullScreenSharedContext()
                .onCoupleOrientation();
        } else {
            FullScreenSharedContext.fullScreenSharedContext()
                .onDecoupleOrientation(id);
            this.orientationHandler.onDisableFullScreenCoupling();
        }
    }

    @Override
    public void setFullscreenOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The currently assigned ValsaFen view ID.
     */
    private int id;
}
