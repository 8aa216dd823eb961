/*
 * Immutable holder for a count of dropped video frames, set once in the constructor.
 */
package com.valsafen.android.internal.exoplayer;

public class DroppedFrameStats {
    public final int droppedVideoFrames;

    public DroppedFrameStats(int droppedVideoFrames) {
        this.droppedVideoFrames = droppedVideoFrames;
    }
}
