/*
 * Buffered segment counts, reported separately for audio and video.
 */
package com.valsafen.android.api.metrics;

/**
 * How many segments are buffered.
 */
public interface BufferedSegments {
    long getAmountOfBufferedAudioSegments();

    long getAmountOfBufferedVideoSegments();
}
