/*
 * Callback for the pause and resume of the activity that shows the player's view.
 */
package com.valsafen.android.internal.util.lifecycle;

/**
 * Told when the activity hosting the player's view pauses and resumes.
 */
public interface LifeCycleListener {
    void onTPVActivityPause();

    void onTPVActivityResume();
}
