/*
 * Posts work to the main looper. The static methods share one handler, while each instance from
 * createMainThreadUtil has its own. So clearCallbacksAndMessages drops only what that instance
 * posted and leaves other queued work alone.
 */
package com.valsafen.android.internal.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, where the web view and the listeners live.
 */
public class ThreadUtils {

    /**
     * Shared by the static helpers; nothing here removes work posted through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One handler per instance keeps removals scoped to that instance.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /**
     * An instance that posts to the main thread, and can take back what it posted.
     */
    public static ThreadUtils createMainThreadUtil() {
        return new ThreadUtils();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Drops the work this instance posted that has not run yet.
     */
    public void clearCallbacksAndMessages() {
        // The null token matches every runnable and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Always defers: the runnable runs later on the main thread, even when called from it.
     */
    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Runs the runnable now when called on the main thread, otherwise posts it there.
     */
    public static void runOrPostToMainThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs inline, so on the main thread the work is done before this method returns.
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }

    public static void assertMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    private static boolean isMainThread() {
        // A thread with no looper gets null here and counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
