/*
 * Stores time ranges in a TreeMap keyed by each range's truncated start, so inserting a range with
 * an existing start key replaces the earlier range. Lookups use floor and ceiling entries to find
 * the range covering a time, optionally reaching ahead into the next range by a tolerance.
 */
package com.valsafen.android.internal.exoplayer.util;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class TimeRangeCollection {
    private TreeMap<Long, TimeRange2> timeRanges = new TreeMap<Long, TimeRange2>();

    public TimeRange2 get(long timeUs) {
        return get(timeUs, 0);
    }

    public TimeRange2 get(long timeUs, long diffUs) {
        Map.Entry<Long, TimeRange2> ret = findRange(timeUs, diffUs);
        return ret == null ? null : ret.getValue();
    }

    private Map.Entry<Long, TimeRange2> findRange(long timeUs, long diffUs) {
        Map.Entry<Long, TimeRange2> ret = timeRanges.floorEntry(timeUs);
        // If the range starting at or before timeUs has already ended, the next range is taken
        // only when timeUs + diffUs passes its start. With ranges [0,10) and [12,20), time 11 with
        // diff 2 gives [12,20), and with diff 0 gives null. When nothing starts at or before
        // timeUs, the result is null and later ranges are not checked.
        if (ret != null && ret.getValue().getEndUsInLong() <= timeUs) {
            Map.Entry<Long, TimeRange2> ceilingEntry = timeRanges.ceilingEntry(timeUs);
            ScaledTime time = new ScaledTime(timeUs + diffUs, ScaledTime.MICROSEC_TIMESCALE);
            if (ceilingEntry != null && time.greaterThan(ceilingEntry.getValue().getStartUs())) {
                ret = ceilingEntry;
            } else {
                ret = null;
            }
        }
        return ret;
    }

    public void clear() {
        timeRanges.clear();
    }

    public TimeRange2 getLastTimeRange() {
        // The collection must be non-empty, since lastEntry() returns null then.
        return timeRanges.lastEntry().getValue();
    }

    public TreeMap<Long, TimeRange2> getRemovableRange(TimeRange2 endTimeRange) {
        TreeMap<Long, TimeRange2> ranges = new TreeMap<>();
        Long startKey = timeRanges.floorKey(endTimeRange.getStartUsInLong());
        // The result is empty when no range starts at or before endTimeRange's start.
        if (startKey != null) {
            for (Long key : timeRanges.navigableKeySet()) {
                TimeRange2 timeRange = timeRanges.get(key);
                // Ranges that straddle startKey are skipped; the scan starts at the first key and
                // stops at the first range ending after endTimeRange's end.
                if (timeRange.getStartUsInLong() < startKey && timeRange.getEndUsInLong() > startKey) continue;
                if (timeRange.getEndUsInLong() <= endTimeRange.getEndUsInLong()) {
                    ranges.put(key, timeRange);
                } else {
                    break;
                }
            }
        }

        return ranges;
    }

    public ArrayList<TimeRange2> getTimeRangesList() {
        return new ArrayList<>(timeRanges.values());
    }

    public int indexOf(TimeRange2 range) {
        int i = 0;
        for (Map.Entry<Long, TimeRange2> entry : timeRanges.entrySet()) {
            if (entry.getValue().equals(range))
                return i;
            ++i;
        }
        return -1;
    }

    public void insert(TimeRange2 timeRange) {
        timeRanges.put(timeRange.getStartUsInLong(), timeRange);
    }

    public TimeRange2 remove(Long k) {
        return timeRanges.remove(k);
    }
}
