/*
 * Answers whether the activity holding the player's view is in picture-in-picture, and leaves that
 * mode on request. The activity is looked up through the view holder on every call, so without a
 * holder or an activity both calls do nothing.
 */
package com.valsafen.android.internal.pip;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.pip.PipConfiguration;
import com.valsafen.android.internal.ValsaFenViewHolder;
import com.valsafen.android.internal.player.WebViewPlayer;
import com.valsafen.android.internal.util.JavaScriptExecutor;

/**
 * Picture-in-picture of a player's view: the state of the activity that hosts it.
 */
public class PiPController implements PiPManager {

    private final WebViewPlayer player;
    @Nullable
    private final ValsaFenViewHolder viewHolder;
    private final PipConfiguration configuration;
    private final JavaScriptExecutor javaScript;

    public PiPController(WebViewPlayer player, @Nullable ValsaFenViewHolder viewHolder, PipConfiguration configuration,
                         JavaScriptExecutor javaScript) {
        this.player = player;
        this.viewHolder = viewHolder;
        this.configuration = configuration;
        this.javaScript = javaScript;
    }

    @Override
    public boolean isInPiP() {
        Activity activity = findActivity();
        // False when no activity is found.
        return activity != null && activity.isInPictureInPictureMode();
    }

    /**
     * Brings the activity's task back to the front, which ends picture-in-picture.
     */
    @Override
    public void exitPiP() {
        Activity activity = findActivity();
        // There is nothing to end when no activity is found or it is not in picture-in-picture.
        if (activity == null || !activity.isInPictureInPictureMode()) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass());
        // With this flag the running instance of the activity is moved to the front, rather than a
        // new one being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    @Nullable
    private Activity findActivity() {
        // A missing view holder counts the same as no activity.
        return viewHolder == null ? null : viewHolder.findActivity();
    }
}
