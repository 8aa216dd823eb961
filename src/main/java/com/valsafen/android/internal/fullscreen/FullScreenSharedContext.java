/*
 * Keeps one process-wide instance that counts how many views couple fullscreen to the device
 * orientation. It enables the shared orientation listener while that count is above zero and
 * disables it at zero. Orientation changes reported by the listener go to every registered
 * handler. The listener may be set after coupling has been counted, and setting it applies the
 * current count at once.
 */
package com.valsafen.android.internal.fullscreen;

import androidx.annotation.Nullable;

import com.valsafen.android.internal.ValsaFenViewHolder;
import com.valsafen.android.internal.orientation.OrientationHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide fullscreen state: the orientation handlers coupled to the device orientation,
 * told by the shared orientation listener, which listens only while some view is coupled.
 */
public class FullScreenSharedContext {

    private static final FullScreenSharedContext instance = new FullScreenSharedContext();

    /**
     * Kept free of duplicates by the contains check in addOrientationHandler.
     */
    private final List<OrientationHandler> orientationHandlers = new ArrayList<>();
    /**
     * A counter, not a set of ids: each couple adds one and each decouple removes one, floored at
     * zero.
     */
    private int coupledViews;
    @Nullable
    private OrientationListenerFactory.SharedOrientationListener orientationListener;

    public static FullScreenSharedContext fullScreenSharedContext() {
        return instance;
    }

    void setOrientationListener(OrientationListenerFactory.SharedOrientationListener orientationListener) {
        this.orientationListener = orientationListener;
        // Brings a newly set listener in line with the current count, so couples made before it
        // was set take effect now.
        updateListening();
    }

    public void addOrientationHandler(OrientationHandler handler) {
        if (!orientationHandlers.contains(handler)) {
            orientationHandlers.add(handler);
        }
    }

    public void removeOrientationHandler(OrientationHandler handler) {
        orientationHandlers.remove(handler);
    }

    public void onCoupleOrientation() {
        coupledViews++;
        updateListening();
    }

    /**
     * @param id The id of the view that no longer couples fullscreen to the orientation.
     */
    public void onDecoupleOrientation(int id) {
        // Floored so that extra decouples cannot push the count below zero: a count of 0 stays 0.
        // The id is not used.
        coupledViews = Math.max(0, coupledViews - 1);
        updateListening();
    }

    /**
     * A destroyed view that was still coupled is decoupled.
     */
    public void onDestroy(ValsaFenViewHolder viewHolder) {
        OrientationHandler handler = viewHolder.getOrientationHandler();
        // Only a handler that is still coupled decrements, so a view that already decoupled is not
        // counted twice.
        if (handler != null && handler.isCoupled()) {
            onDecoupleOrientation(viewHolder.getTHEOid());
        }
    }

    void onOrientationChanged(boolean landscape) {
        // Iterates a copy, so a handler can add or remove handlers during the call without
        // ConcurrentModificationException.
        for (OrientationHandler handler : new ArrayList<>(orientationHandlers)) {
            handler.onOrientationChanged(landscape);
        }
    }

    private void updateListening() {
        // Before a listener is set, counting still happens but nothing is enabled, and
        // setOrientationListener catches up later.
        if (orientationListener == null) {
            return;
        }
        if (coupledViews > 0) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }
}
