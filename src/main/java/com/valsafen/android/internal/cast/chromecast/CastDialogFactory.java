package com.valsafen.android.internal.cast.chromecast;

import android.app.Dialog;
import android.content.Context;

import androidx.mediarouter.app.e_2;
import androidx.mediarouter.app.g_2;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

public class CastDialogFactory {
    /**
     * A route is accepted only when A() is false and it matches the selector.
     */
    private static boolean matchesSelector(MediaRouteSelector selector, MediaRouter.RouteInfo info) {
        return !info.A() && info.matchesSelector(selector);
    }

    /**
     * If the current route q() is accepted, g_2 is shown; otherwise e_2 is shown and limited to
     * the selector.
     */
    public static Dialog createDialog(MediaRouter mediaRouter, MediaRouteSelector selectorO, Context context) {
        if (matchesSelector(selectorO, mediaRouter.q())) {
            return new g_2(context, 0);
        } else {
            e_2 dialog = new e_2(context, 0);
            dialog.setRouteSelector(selectorO);
            return dialog;
        }
    }
}
