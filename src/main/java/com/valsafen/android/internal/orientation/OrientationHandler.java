/*
 * Registers itself with the fullscreen shared context while coupling is on. As it hears each
 * portrait or landscape change, it asks its FullScreenManager to enter or leave fullscreen.
 */
package com.valsafen.android.internal.orientation;

import com.valsafen.android.internal.fullscreen.FullScreenManager;
import com.valsafen.android.internal.fullscreen.FullScreenSharedContext;

/**
 * Couples a player's fullscreen to the device orientation: while coupling is on, turning the
 * device to landscape enters fullscreen and turning it back to portrait leaves it.
 */
public class OrientationHandler {

    private final FullScreenManager fullScreenManager;
    /**
     * False until onEnableFullScreenCoupling; a change heard while it is false does nothing.
     */
    private boolean coupled;

    public OrientationHandler(FullScreenManager fullScreenManager) {
        this.fullScreenManager = fullScreenManager;
    }

    public void onEnableFullScreenCoupling() {
        coupled = true;
        FullScreenSharedContext.fullScreenSharedContext().addOrientationHandler(this);
    }

    public void onDisableFullScreenCoupling() {
        coupled = false;
        // Unregistering stops the shared context from passing further orientation changes to this
        // handler.
        FullScreenSharedContext.fullScreenSharedContext().removeOrientationHandler(this);
    }

    public boolean isCoupled() {
        return coupled;
    }

    /**
     * @param landscape Whether the device is now held in landscape.
     */
    public void onOrientationChanged(boolean landscape) {
        if (!coupled) {
            return;
        }
        if (landscape) {
            fullScreenManager.requestFullScreen();
        } else {
            fullScreenManager.exitFullScreen();
        }
    }

    /**
     * Ends coupling so that the shared context drops its reference to this handler.
     */
    public void onDestroy() {
        onDisableFullScreenCoupling();
    }
}
