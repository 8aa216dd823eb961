/*
 * Keeps a running total of dropped video frames and pushes the cumulative count to the forwarder
 * each time the renderer reports drops, while every other video renderer callback does nothing.
 * The total lives only in this object and is cleared by reset.
 */
package com.valsafen.android.internal.exoplayer.bridge.events;

import android.view.Surface;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.decoder.DecoderCounters;
import com.valsafen.exoplayer2.video.VideoRendererEventListener;

public class DroppedFrameCounter implements VideoRendererEventListener {

    /**
     * Sum of all counts since construction or the last reset, not a per-report value.
     */
    private int totalMetricsDropped;

    private final PlayerEventForwarder forwarder;

    public DroppedFrameCounter(PlayerEventForwarder forwarder) {
        this.forwarder = forwarder;
        totalMetricsDropped = 0;
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        // Accumulates before forwarding, so reports of 3 and then 2 dropped frames send 3 and then
        // 5; elapsedMs plays no part.
        totalMetricsDropped += count;
        forwarder.onMetricsChange(totalMetricsDropped);
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public void reset() {
        totalMetricsDropped = 0;
    }
}
