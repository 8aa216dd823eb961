/*
 * Process-wide singleton that opens the cast route dialog from the most recently resumed activity
 * and ends the framework's current cast session. startSession stores the shared CastContext, and
 * stopSession does nothing until that has happened at least once. exitConnectedManualPlayers
 * sweeps every registered player view and drops local cast state on connected players using the
 * manual strategy. Dialog and session work is run on, or posted to, the main thread.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.GlobalChromecast;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.internal.TpvRegistry;
import com.valsafen.android.internal.activity.ActivityTracker;
import com.valsafen.android.internal.util.ThreadUtils;

public class GlobalChromecastImpl implements GlobalChromecast {

    private CastContext castContext;

    private static GlobalChromecastImpl singleton;

    private GlobalChromecastImpl() {
    }

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static GlobalChromecastImpl getInstance() {
        if (singleton == null) {
            // First init the singleton
            singleton = new GlobalChromecastImpl();
        }
        return singleton;
    }

    /**
     * Called by ChromecastClientBridge.startSession before a player that is still connecting takes
     * the connected session. Views with no cast object, or whose chromecast is not CONNECTED, are
     * skipped.
     */
    public void exitConnectedManualPlayers() {
        for (ValsaFenView view : TpvRegistry.valsafenViewSharedContext().getTpvMap().values()) {
            Cast cast = view.getCast();
            if (cast == null || cast.getChromecast().getState() != PlayerCastState.CONNECTED) {
                continue;
            }
            try {
                // Reads the config by reflection through a public getConfig method on the player's
                // runtime class. Any failure is printed and the loop moves on to the next view.
                ValsaFenConfig config = (ValsaFenConfig) view.getPlayer()
                        .getClass()
                        .getMethod("getConfig")
                        .invoke(view.getPlayer());
                // Only MANUAL players are exited, and exit resets just their bridge state; AUTO
                // players stay connected.
                if (config != null && config.getCastStrategy() == CastStrategy.MANUAL) {
                    ((ChromecastImpl) cast.getChromecast()).exit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startSession() {
        // With a null onCancel, cancelling the dialog notifies no one.
        startSession(null);
    }

    public void startSession(@Nullable final Runnable onCancel) {
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                ActivityTracker tracker = ActivityTracker.getInstance();
                // With no tracker or no resumed activity this returns without showing a dialog,
                // and onCancel is never run.
                if (tracker == null) {
                    return;
                }
                Activity activity = tracker.getLastResumedActivity();
                if (activity == null) {
                    return;
                }
                // Stored so stopSession can reach the session manager later.
                castContext = CastContext.getSharedInstance(activity);
                // The dialog is shown only when no cast session exists. If one exists nothing
                // happens, and onCancel is not called either.
                if (castContext.getSessionManager().getCurrentCastSession() == null) {
                    MediaRouter mediaRouter = MediaRouter.getInstance(activity);
                    // we attempt to start a session with Google Cast Framework
                    final Dialog dialog = CastDialogFactory
                            .createDialog(mediaRouter, castContext.getMergedSelector(), activity);
                    // A cancel listener fires only when the dialog is cancelled, for example by
                    // back or an outside tap. Choosing a route dismisses the dialog without
                    // calling it.
                    if (onCancel != null) {
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                onCancel.run();
                            }
                        });
                    }
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void stopSession() {
        // Passing true asks the framework to stop casting on the receiver as well.
        stopSession(true);
    }

    public void stopSession(final boolean killSession) {
        // A no-op until a startSession call has obtained the CastContext.
        if (castContext == null) {
            return;
        }
        ThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                castContext.getSessionManager().endCurrentSession(killSession);
            }
        });
    }
}
