// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2.source;

import com.valsafen.exoplayer2.Timeline;

/**
 * A timeline of one period.
 */
public final class SinglePeriodTimeline extends Timeline {

    private final long durationUs;
    private final boolean isSeekable;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period) {
        if (periodIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        return period.set(durationUs);
    }
}
