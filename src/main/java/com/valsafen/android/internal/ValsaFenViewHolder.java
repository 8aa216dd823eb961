package com.valsafen.android.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.valsafen.android.api.ValsaFenSettings;
import com.valsafen.android.api.ValsaFenView;
import com.valsafen.android.api.cast.Cast;
import com.valsafen.android.api.pip.PiPManager;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.fullscreen.FullScreenManager;
import com.valsafen.android.internal.orientation.OrientationHandler;

/**
 * ValsaFenViewHolder holds a ValsaFenView until onDestroy is called.
 * After that, the accessors that need the view throw ViewDestroyedException.
 */
public class ValsaFenViewHolder {

    private ValsaFenView valsaFenView;
    /**
     * A static counter shared by all holders, so each holder gets the next number. It is not
     * synchronized, and nothing ever decrements it.
     */
    private static int viewCount;

    public ValsaFenViewHolder(final ValsaFenView view) {
        valsaFenView = view;
    }

    /**
     * The id is taken at construction and stays the same after onDestroy.
     */
    private int id = viewCount++;

    /**
     * Get the resolved cast instance from ValsaFenView.
     * @return Cast
     * @throws ViewDestroyedException If the view has been destroyed.
     */
    @Nullable
    public Cast getCast() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        return valsaFenView.getCast();
    }

    /**
     * Get the resolved Context object from ValsaFenView.
     * @return Context
     * @throws ViewDestroyedException If the view has been destroyed.
     */
    public Context getContext() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        return valsaFenView.getContext();
    }

    /**
     * Get the Activity that the ValsaFenView's Context belongs to.
     * @return the Activity, or null if there is none or the view has been destroyed
     */
    @Nullable
    public Activity findActivity() {
        Context context = valsaFenView == null ? null : valsaFenView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Get the resolved Resources object from ValsaFenView.
     * @return Resources
     * @throws ViewDestroyedException If the view has been destroyed.
     */
    public Resources getResources() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        return valsaFenView.getResources();
    }

    /**
     * Get the held ValsaFenView.
     * @return ValsaFenView
     * @throws ViewDestroyedException If the view has been destroyed.
     */
    public ValsaFenView getInternalView() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        return valsaFenView;
    }

    /**
     * Get the Player instance of the view.
     * @return Player
     * @throws ViewDestroyedException If the view has been destroyed.
     */
    public Player getPlayer() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        return valsaFenView.getPlayer();
    }

    /**
     * Get the PiPManager instance of the view.
     * @return PiPManager
     * @throws ViewDestroyedException If the view has been destroyed.
     */
    public PiPManager getPiPManager() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        return valsaFenView.getPiPManager();
    }

    /**
     * Get the FullScreenManager instance of the view.
     * @return FullScreenManager
     * @throws ViewDestroyedException If the view has been destroyed.
     */
    public FullScreenManager getFullScreenManager() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        // The cast assumes the view's full screen manager is the internal FullScreenManager; any
        // other type would throw ClassCastException.
        return (FullScreenManager)valsaFenView.getFullScreenManager();
    }

    /**
     * Get access to the global view rectangle in pixels
     * @param rect Receives the visible rectangle in pixels
     * @return whether the view is visible; false once the view has been destroyed
     */
    public boolean getGlobalVisibleRect(Rect rect) {
        // Returns false after destroy instead of throwing, and in that case rect is left
        // untouched.
        return valsaFenView == null ? false : valsaFenView.getGlobalVisibleRect(rect);
    }

    /**
     * Query visibility state
     * @return boolean the THEOplayerview is visible
     */
    public boolean isShown() throws ViewDestroyedException {
        // Returns false after destroy even though the method declares ViewDestroyedException.
        return valsaFenView == null ? false : valsaFenView.isShown();
    }

    /**
     * Get ValsaFenView id.
     * @return the Id
     */
    public int getTHEOid() {
        return id;
    }

    /**
     * Get ValsaFenView settings.
     * @return the settings
     */
    public ValsaFenSettings getSettings() throws ViewDestroyedException {
        if (valsaFenView == null) {
            throw new ViewDestroyedException();
        }
        return valsaFenView.getSettings();
    }

    /**
     * Kept independently of the view and not cleared by onDestroy, so the getter still returns it
     * after destroy.
     */
    private OrientationHandler orientationHandler;

    public void setOrientationHandler(OrientationHandler orientationHandler) {
        this.orientationHandler = orientationHandler;
    }

    @Nullable
    public OrientationHandler getOrientationHandler() {
        return orientationHandler;
    }

    /**
     * Releases the held view and destroys the orientation handler, if any.
     * Afterwards the accessors that need the view throw ViewDestroyedException.
     */
    public void onDestroy() {
        // This guard makes onDestroy idempotent, so the orientation handler is destroyed at most
        // once. If no view was ever held, the handler is never destroyed at all.
        if (valsaFenView == null)
            return;  // Already called.
        valsaFenView = null;
        if (orientationHandler != null) {
            orientationHandler.onDestroy();
        }
    }
}
