/*
 * Receives the Yospace session state once setting up the session has finished.
 */
package com.valsafen.android.internal.ads.yospace.session;

import com.yospace.android.hls.analytic.Session;

/**
 * Told how the setting up of a Yospace session ended.
 */
public interface YoSpaceSessionCallback {
    void onSessionInitDone(Session.State state);
}
