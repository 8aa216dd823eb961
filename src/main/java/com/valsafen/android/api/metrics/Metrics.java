/*
 * Read-only playback metrics; the dropped frame count alone is a boxed Long rather than a
 * primitive.
 */
package com.valsafen.android.api.metrics;

/**
 * Playback metrics.
 */
public interface Metrics {
    BufferedSegments getBufferedSegments();

    long getCorruptedVideoFrames();

    double getCurrentBandwidthEstimate();

    Long getDroppedVideoFrames();

    long getTotalBytesLoaded();
}
