package com.valsafen.android.internal.metrics;

import com.valsafen.android.api.metrics.BufferedSegments;

/**
 * Immutable snapshot of how many audio and video segments were buffered when the metrics were
 * read.
 */
public class BufferedSegmentsImpl implements BufferedSegments {
    private final long amountOfBufferedAudioSegments;
    private final long amountOfBufferedVideoSegments;

    /**
     * Counts are stored exactly as given, with no check for negative values.
     */
    public BufferedSegmentsImpl(long amountOfBufferedAudioSegments, long amountOfBufferedVideoSegments) {
        this.amountOfBufferedAudioSegments = amountOfBufferedAudioSegments;
        this.amountOfBufferedVideoSegments = amountOfBufferedVideoSegments;
    }

    /**
     * The number of audio segments currently buffered.
     *
     * @return The number of audio segments currently buffered.
     */
    @Override
    public long getAmountOfBufferedAudioSegments() {
        return this.amountOfBufferedAudioSegments;
    }

    /**
     * The number of video segments currently buffered.
     *
     * @return The number of video segments currently buffered.
     */
    @Override
    public long getAmountOfBufferedVideoSegments() {
        return this.amountOfBufferedVideoSegments;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Example output for 3 audio and 5 video segments:
        // "BufferedSegments{amountOfBufferedAudioSegments=3, amountOfBufferedVideoSegments=5}".
        return "BufferedSegments{" +
                "amountOfBufferedAudioSegments=" + amountOfBufferedAudioSegments +
                ", amountOfBufferedVideoSegments=" + amountOfBufferedVideoSegments +
                '}';
    }
}
