/*
 * Tracks the most recently resumed activity by registering itself for the application's lifecycle
 * callbacks at construction. Only resume and destroy change the state, and the activity is held
 * weakly so it can still be collected.
 */
package com.valsafen.android.internal.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity of the application that was resumed last, without keeping it alive.
 */
class LastResumedActivityHolder implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts empty, so getActivity gives null until some activity resumes.
     */
    private WeakReference<Activity> lastResumed = new WeakReference<>(null);

    /**
     * Any context works, since only its application context is used. Registration is never undone
     * here, so the holder stays registered for the life of the application.
     */
    LastResumedActivityHolder(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Nullable
    Activity getActivity() {
        // Null before any resume, after the tracked activity is destroyed, and after it has been
        // collected.
        return lastResumed.get();
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        lastResumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Identity check, so destroying an activity other than the tracked one leaves the
        // reference in place.
        if (lastResumed.get() == activity) {
            lastResumed = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
