package com.valsafen.android.internal.cast.chromecast;

import android.app.Dialog;
import android.content.Context;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public class CastDialogFactory {
    /**
     * A route is accepted only when A() is false and it matches the selector.
     */
    private static boolean matchesSelector(MediaRouteSelector selector, MediaRouter.RouteInfo info) {
        return !info.isDefault() && info.matchesSelector(selector);
    }

    /**
     * If the selected route is accepted, the controller dialog is shown; otherwise the chooser is
     * shown and limited to the selector.
     */
    public static Dialog createDialog(MediaRouter mediaRouter, MediaRouteSelector selectorO, Context context) {
        if (matchesSelector(selectorO, mediaRouter.getSelectedRoute())) {
            return new MediaRouteControllerDialog(context, 0);
        } else {
            MediaRouteChooserDialog dialog = new MediaRouteChooserDialog(context, 0);
            dialog.setRouteSelector(selectorO);
            return dialog;
        }
    }
}
