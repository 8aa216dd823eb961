package com.valsafen.android.internal.exoplayer;

import android.view.Surface;

import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.decoder.DecoderCounters;
import com.valsafen.exoplayer2.video.VideoRendererEventListener;

/**
 * Re-seeks once after a video decoder starts, so that the current position is decoded again by the
 * new decoder.
 */
public class FastDecodeSeekListener implements VideoRendererEventListener {
    private boolean needsSeekBackForFastDecode = false;
    private ExoPlayerAdapter player;

    public FastDecodeSeekListener(ExoPlayerAdapter player) {
        this.player = player;
    }


    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        // we are not interested in that
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        // we are not interested in that
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        // Arms the re-seek; it runs on the next size change unless the input format changes first.
        needsSeekBackForFastDecode = true;
    }

    @Override
    public void onVideoDisabled(DecoderCounters decoderCounters) {
        // we are not interested in that
    }

    @Override
    public void onVideoEnabled(DecoderCounters decoderCounters) {
        // we are not interested in that
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        // A format change before the size change cancels the pending re-seek.
        needsSeekBackForFastDecode = false;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (needsSeekBackForFastDecode) {
            // Cleared first so that the two seeks below cannot set off the re-seek again.
            needsSeekBackForFastDecode = false;
            long position = player.getCurrentPosition();
            // seek 1 ms back and then to the current position again after the decoder was initialised
            player.seekTo(position - 1L);
            player.seekTo(position);
        }
    }
}
