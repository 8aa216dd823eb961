/*
 * Holds an immutable start and end in seconds, kept exactly as given, and exposes them through the
 * TimeRange interface.
 */
package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRange;

/**
 * A time range as the web player serializes it: {"start": s, "end": e}, in seconds.
 */
public class TimeRange2 implements TimeRange {
    private final double start;
    private final double end;

    public TimeRange2(double start, double end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public double getStart() {
        return start;
    }

    @Override
    public double getEnd() {
        return end;
    }
}
