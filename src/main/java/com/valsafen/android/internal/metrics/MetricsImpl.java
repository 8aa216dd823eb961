/*
 * Holds an immutable snapshot of playback metrics: buffered segment counts, corrupted and dropped
 * frame counts, a bandwidth estimate and the total bytes loaded. MetricsUpdater creates these by
 * Gson deserialization, which fills the fields by name, so the field names must match the keys of
 * the script-side metrics JSON.
 */
package com.valsafen.android.internal.metrics;

import androidx.annotation.NonNull;

import com.valsafen.android.api.metrics.BufferedSegments;
import com.valsafen.android.api.metrics.Metrics;

public class MetricsImpl implements Metrics {

    /**
     * When Gson builds the object from JSON that lacks this key, the field stays null.
     */
    private final BufferedSegmentsImpl bufferedSegments;
    /**
     * With Gson, a missing numeric key leaves the Java default of 0 here.
     */
    private final long corruptedVideoFrames;
    private final double currentBandwidthEstimate;
    private final long droppedVideoFrames;
    private final long totalBytesLoaded;

    public MetricsImpl(BufferedSegmentsImpl bufferedSegments, long corruptedVideoFrames, double currentBandwidthEstimate, long droppedVideoFrames, long totalBytesLoaded) {
        this.bufferedSegments = bufferedSegments;
        this.corruptedVideoFrames = corruptedVideoFrames;
        this.currentBandwidthEstimate = currentBandwidthEstimate;
        this.droppedVideoFrames = droppedVideoFrames;
        this.totalBytesLoaded = totalBytesLoaded;
    }


    @NonNull
    @Override
    public BufferedSegments getBufferedSegments() {
        return bufferedSegments;
    }

    @Override
    public long getCorruptedVideoFrames() {
        return corruptedVideoFrames;
    }

    @Override
    public double getCurrentBandwidthEstimate() {
        return currentBandwidthEstimate;
    }

    @NonNull
    @Override
    public Long getDroppedVideoFrames() {
        // The primitive field is autoboxed into the Long return value, so the result is never
        // null.
        return droppedVideoFrames;
    }

    @Override
    public long getTotalBytesLoaded() {
        return totalBytesLoaded;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // bufferedSegments is rendered through its own toString, or as "null" if it is absent.
        return "Metrics{" +
                "bufferedSegments=" + bufferedSegments +
                ", corruptedVideoFrames=" + corruptedVideoFrames +
                ", currentBandwidthEstimate=" + currentBandwidthEstimate +
                ", droppedVideoFrames=" + droppedVideoFrames +
                ", totalBytesLoaded=" + totalBytesLoaded +
                '}';
    }
}
