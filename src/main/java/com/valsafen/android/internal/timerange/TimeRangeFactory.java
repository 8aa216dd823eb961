/*
 * Parses a JSON array into TimeRange2 objects with Gson and wraps them in a TimeRangeList.
 */
package com.valsafen.android.internal.timerange;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class TimeRangeFactory {

    public static TimeRangeList createTimeRanges(JSONArray jsTimeRanges) {
        // The anonymous TypeToken keeps the element type that erasure would otherwise drop.
        Type listType = new TypeToken<List<TimeRange2>>(){}.getType();
        List<TimeRange2> timeRanges = new Gson().fromJson(jsTimeRanges.toString(), listType);
        return new TimeRangeList(timeRanges);
    }
}
