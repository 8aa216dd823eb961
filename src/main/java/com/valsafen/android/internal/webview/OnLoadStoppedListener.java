/*
 * Callback with no arguments, run when the page reports that a loading stage ended.
 */
package com.valsafen.android.internal.webview;

/**
 * Told once when the player page reports a stage of its loading.
 */
public interface OnLoadStoppedListener {
    void handleEvent();
}
