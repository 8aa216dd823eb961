/*
 * Pairs a start and an end ScaledTime, built from seconds or microseconds, and exposes each both
 * as a ScaledTime and as a truncated long. Ordering looks only at the truncated start. equals and
 * hashCode compare both ends by ScaledTime value, so two ranges with the same start can compare as
 * 0 yet be unequal.
 */
package com.valsafen.android.internal.exoplayer.util;

import androidx.annotation.NonNull;

public class TimeRange2 implements Comparable<TimeRange2> {
    private final ScaledTime startUs;
    private final ScaledTime endUs;

    @Override
    public int compareTo(@NonNull TimeRange2 otherTimeRange) {
        if (this.getStartUsInLong() == otherTimeRange.getStartUsInLong()) {
            return 0;
        } else if (this.getStartUsInLong() < otherTimeRange.getStartUsInLong()) {
            return -1;
        } else {
            return 1;
        }
    }

    public TimeRange2(ScaledTime startUs, ScaledTime endUs) {
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public static TimeRange2 fromMicroSeconds(long startUs, long endUs) {
        return new TimeRange2(new ScaledTime(startUs, ScaledTime.MICROSEC_TIMESCALE), new ScaledTime(endUs, ScaledTime.MICROSEC_TIMESCALE));
    }

    public static TimeRange2 fromSeconds(double start, double end) {
        return new TimeRange2(new ScaledTime(start, ScaledTime.DEFAULT_TIMESCALE), new ScaledTime(end, ScaledTime.DEFAULT_TIMESCALE));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeRange2 timeRange = (TimeRange2) o;
        return startUs.equals(timeRange.startUs) &&
                endUs.equals(timeRange.endUs);
    }

    public long getDurationUs() {
        // Uses the truncated values: fromSeconds(1.5, 3.9) gives 3 - 1 = 2.
        return this.getEndUsInLong() - this.getStartUsInLong();
    }

    public ScaledTime getEndUs() {
        return endUs;
    }

    public long getEndUsInLong() {
        // Casts the raw tick count toward zero without rescaling, so the value is in microseconds
        // only when the range was built at microsecond scale.
        return (long)endUs.time;
    }

    public ScaledTime getStartUs() {
        return startUs;
    }

    public long getStartUsInLong() {
        return (long)startUs.time;
    }

    @Override
    public int hashCode() {
        int result = startUs.hashCode();
        result = 31 * result + endUs.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints the raw tick counts without their scales.
        return "TimeRange{" +
                "startUs=" + startUs.time +
                ", endUs=" + endUs.time +
                '}';
    }
}
