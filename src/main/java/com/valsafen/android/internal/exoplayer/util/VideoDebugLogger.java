/*
 * Attaches a video renderer event listener to the given player through addVideoDebugListener.
 * Every callback has an empty body, from enable and decoder initialisation through format and size
 * changes, dropped frames and first frame to disable. The listener therefore receives events
 * without acting on them.
 */
package com.valsafen.android.internal.exoplayer.util;

import android.view.Surface;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.SimpleExoPlayer;
import com.valsafen.exoplayer2.decoder.DecoderCounters;
import com.valsafen.exoplayer2.video.VideoRendererEventListener;

public class VideoDebugLogger {
    public static void addLogging(SimpleExoPlayer exoPlayer) {
        // A new listener is created on every call to addLogging, and nothing here keeps a
        // reference to it or removes it.
        exoPlayer.addVideoDebugListener(new VideoRendererEventListener() {
            @Override
            public void onVideoEnabled(DecoderCounters counters) {
            }

            @Override
            public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            }

            @Override
            public void onVideoInputFormatChanged(Format format) {
            }

            @Override
            public void onDroppedFrames(int count, long elapsedMs) {
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }

            @Override
            public void onRenderedFirstFrame(Surface surface) {
            }

            @Override
            public void onVideoDisabled(DecoderCounters counters) {
            }
        });
    }
}
