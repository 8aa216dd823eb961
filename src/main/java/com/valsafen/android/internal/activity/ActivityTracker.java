package com.valsafen.android.internal.activity;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

/**
 * A class able to track the most recent resumed activity i.e. visible activity.
 */
public class ActivityTracker {

    /**
     * Returns null until initialize has been called with a non-null context.
     */
    @Nullable
    public static ActivityTracker getInstance() {
        return singleton;
    }

    /**
     * Initializing should be done before calling any other methods.
     * It is advised to do it in the application class and link it into the app manifest.
     *
     * ActivityTracker.initialize(this);
     */
    public static void initialize(Context context) {
        // Only the first call with a non-null context takes effect; later calls are ignored, so
        // the tracker cannot be rebuilt with another context.
        if (singleton == null && context != null) {
            singleton = new ActivityTracker(context);
        }
    }

    public Activity getLastResumedActivity() {
        return lastResumedActivityHolder.getActivity();
    }

    private ActivityTracker(Context context) {
        lastResumedActivityHolder = new LastResumedActivityHolder(context);
    }

    private final LastResumedActivityHolder lastResumedActivityHolder;
    private static ActivityTracker singleton;
}
