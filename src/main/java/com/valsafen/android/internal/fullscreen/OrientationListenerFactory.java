/*
 * Creates, once per process, an orientation listener and hands it to the fullscreen shared
 * context. The listener then tells that context each time the device's reading crosses between
 * portrait and landscape. The first usable reading is always reported.
 */
package com.valsafen.android.internal.fullscreen;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Makes the one orientation listener of the process, which reports turns between portrait and
 * landscape to the fullscreen shared context.
 */
public class OrientationListenerFactory {

    private static SharedOrientationListener sharedListener;

    public static void createSharedOrientationListener(Context applicationContext) {
        // Later calls, with any context, leave the first listener in place.
        if (sharedListener == null) {
            sharedListener = new SharedOrientationListener(applicationContext);
            FullScreenSharedContext.fullScreenSharedContext().setOrientationListener(sharedListener);
        }
    }

    static class SharedOrientationListener extends OrientationEventListener {

        private Boolean landscape;

        SharedOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int degrees) {
            if (degrees == ORIENTATION_UNKNOWN) {
                return;
            }
            // Landscape is the two open bands around 90 and 270 degrees: 100 gives true, while 45,
            // 135, 0 and 180 give false.
            boolean nowLandscape = (degrees > 45 && degrees < 135) || (degrees > 225 && degrees < 315);
            // Only a change of band is passed on, so small wobbles within one band send nothing.
            if (landscape == null || landscape != nowLandscape) {
                landscape = nowLandscape;
                FullScreenSharedContext.fullScreenSharedContext().onOrientationChanged(nowLandscape);
            }
        }
    }
}
