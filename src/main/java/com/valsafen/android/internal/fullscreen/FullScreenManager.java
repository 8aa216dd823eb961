/*
 * Switches the activity holding a player's view into and out of fullscreen. requestFullScreen and
 * exitFullScreen route setFullScreen to the main thread, where it hides or restores the system
 * bars and sets the orientation. The orientation requested before entering is saved and restored
 * on exit. toggleInProgress is raised for the switch and lowered by a task posted after it, so a
 * pause caused by the switch's configuration change can be told apart from other pauses.
 */
package com.valsafen.android.internal.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.internal.ValsaFenViewHolder;
import com.valsafen.android.internal.ViewDestroyedException;
import com.valsafen.android.internal.util.JavaScriptExecutor;
import com.valsafen.android.internal.util.ThreadUtils;

/**
 * Puts the activity of a player's view in and out of fullscreen, e.g. when the device is turned
 * while fullscreen is coupled to the orientation. While the switch is under way the activity may
 * pause for its configuration change; the player does not pause playback for that.
 */
public class FullScreenManager {

    @Nullable
    private final ValsaFenViewHolder viewHolder;
    /**
     * The last state applied, kept here rather than read from the window. A request for the state
     * already held is ignored.
     */
    private boolean fullScreen;
    private boolean toggleInProgress;
    /**
     * Overwritten on every entry before it is read, because an exit only proceeds after a
     * successful entry.
     */
    private int orientationBeforeFullScreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * @param javaScript Not used: the page is not told of the switch.
     */
    public FullScreenManager(@Nullable ValsaFenViewHolder viewHolder, JavaScriptExecutor javaScript) {
        this.viewHolder = viewHolder;
    }

    public void requestFullScreen() {
        // Window and activity calls belong on the main thread, hence the hop for callers on other
        // threads.
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                setFullScreen(true);
            }
        });
    }

    public void exitFullScreen() {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                setFullScreen(false);
            }
        });
    }

    public boolean isFullScreenToggleInProgress() {
        // Stays true from the start of a switch until the posted reset runs on the main thread.
        return toggleInProgress;
    }

    /**
     * Hides or shows the system bars and applies the fullscreen orientation of the view's
     * settings (-2 leaves the orientation alone); does nothing once the view is gone.
     */
    void setFullScreen(boolean enter) {
        Activity activity = findActivity();
        // A missing activity or a request for the current state returns before toggleInProgress is
        // set, so no reset task is posted either.
        if (activity == null || enter == fullScreen) {
            return;
        }
        toggleInProgress = true;
        fullScreen = enter;
        View decorView = activity.getWindow().getDecorView();
        if (enter) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // Saved before the new orientation is applied, so exit gets back the activity's own
            // earlier request.
            orientationBeforeFullScreen = activity.getRequestedOrientation();
            int orientation = getFullscreenOrientation();
            // When no settings are available, getFullscreenOrientation gives -2, and the current
            // orientation is kept.
            if (orientation != -2) {
                activity.setRequestedOrientation(orientation);
            }
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Restored even when entry left the orientation alone, in which case the same value is
            // simply requested again.
            activity.setRequestedOrientation(orientationBeforeFullScreen);
        }
        // The configuration change, if any, has run by the time the posted work runs.
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                toggleInProgress = false;
            }
        });
    }

    private int getFullscreenOrientation() {
        try {
            // A null holder or null settings give -2, and a destroyed view also gives -2 through
            // the catch below.
            ValsaFenSettings settings = viewHolder == null ? null : viewHolder.getSettings();
            return settings == null ? -2 : settings.getFullscreenOrientation();
        } catch (ViewDestroyedException e) {
            return -2;
        }
    }

    @Nullable
    private Activity findActivity() {
        return viewHolder == null ? null : viewHolder.findActivity();
    }
}
