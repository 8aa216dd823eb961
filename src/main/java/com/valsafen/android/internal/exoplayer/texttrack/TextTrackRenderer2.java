/*
 * Contract for per-track renderers: teardown, and reaction to track mode changes.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

interface TextTrackRenderer2 {
    void destroy();
    void handleTrackModeChange();
}
