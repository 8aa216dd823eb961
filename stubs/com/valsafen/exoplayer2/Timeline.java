// Stand-in for ExoPlayer 2.6.1 (com.google.android.exoplayer2, not served by Maven Central), under the package the player SDK imports: only the members the SDK calls.
package com.valsafen.exoplayer2;

/**
 * The periods a source is made of.
 */
public abstract class Timeline {

    public abstract Period getPeriod(int periodIndex, Period period);

    /**
     * One period of a timeline.
     */
    public static final class Period {
        public long durationUs;

        public Period set(long durationUs) {
            this.durationUs = durationUs;
            return this;
        }
    }
}
