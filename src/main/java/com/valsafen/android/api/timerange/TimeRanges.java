package com.valsafen.android.api.timerange;

/**
 * An ordered list of time ranges, as HTML5's TimeRanges.
 */
public interface TimeRanges extends Iterable<TimeRange> {
    /**
     * @return The number of ranges.
     */
    int length();

    /**
     * @return The start of the range at the given index, in seconds.
     */
    double getStart(int index);

    /**
     * @return The end of the range at the given index, in seconds.
     */
    double getEnd(int index);
}
