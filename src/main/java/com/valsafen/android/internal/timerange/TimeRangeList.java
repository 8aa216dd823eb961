/*
 * Serves TimeRange2 values through the TimeRanges interface, built from Gson output or copied
 * index by index from a core player's ranges; a bad index throws IndexOutOfBoundsException from
 * the list.
 */
package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRange;
import com.valsafen.android.api.timerange.TimeRanges;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeRangeList implements TimeRanges {
    private final List<TimeRange2> timeRanges;

    public TimeRangeList(List<TimeRange2> timeRanges) {
        this.timeRanges = retainRanges(timeRanges);
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    private List<TimeRange2> retainRanges(List<TimeRange2> timeRanges) {
        return timeRanges;
    }

    public static TimeRangeList fromJsTimeRanges(com.valsafen.android.core.player.TimeRanges jsTimeRanges) {
        List<TimeRange2> timeRanges= new ArrayList<>();
        // Copies start and end at each index, so a length of 0 gives an empty list.
        for (int i = 0; i < jsTimeRanges.getLength(); i++) {
            timeRanges.add(new TimeRange2(jsTimeRanges.getStart(i), jsTimeRanges.getEnd(i)));
        }
        return new TimeRangeList(timeRanges);
    }

    @Override
    public double getEnd(int index) {
        return timeRanges.get(index).getEnd();
    }

    @Override
    public double getStart(int index) {
        return timeRanges.get(index).getStart();
    }

    @Override
    public Iterator<TimeRange> iterator() {
        // Iterates over a copy, so removal through the iterator never touches the stored ranges.
        return new ArrayList<TimeRange>(timeRanges).iterator();
    }

    @Override
    public int length() {
        return timeRanges.size();
    }
}
