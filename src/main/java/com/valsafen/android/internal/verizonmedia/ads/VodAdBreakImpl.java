/*
 * Value holder for one ad break of a VOD ad response: its type, position, time offset, duration,
 * ads and event map. Every field is set once in the constructor and read only through getters. The
 * getters return the stored array and map themselves, so a caller that changes them changes this
 * break's data.
 */
package com.valsafen.android.internal.verizonmedia.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAd;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakPosition;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakType;

import java.util.HashMap;

public class VodAdBreakImpl implements VerizonMediaResponseVodAdBreak {

    /**
     * Stores every argument as given. The non-null getters for type and position depend on the
     * caller passing non-null values, while ads and events may be null.
     */
    public VodAdBreakImpl(
            VerizonMediaResponseVodAdBreakType type,
            VerizonMediaResponseVodAdBreakPosition position,
            double timeOffset,
            double duration,
            VodAdImpl[] ads,
            HashMap<String, String[]> events) {

        this.type = type;
        this.position = position;
        this.timeOffset = timeOffset;
        this.duration = duration;
        this.ads = ads;
        this.events = events;

    }

    @Override
    @Nullable
    public VerizonMediaResponseVodAd[] getAds() {
        return ads;
    }

    @Override
    public double getDuration() {
        return duration;
    }

    @Override
    @Nullable
    public HashMap<String, String[]> getEvents() {
        // Keys map to arrays of strings. The map itself may be null, as the annotation allows.
        return events;
    }

    @Override
    @NonNull
    public VerizonMediaResponseVodAdBreakPosition getPosition() {
        return position;
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }

    @Override
    @NonNull
    public VerizonMediaResponseVodAdBreakType getType() {
        return type;
    }

    private VerizonMediaResponseVodAdBreakType type;
    private VerizonMediaResponseVodAdBreakPosition position;
    private double timeOffset;
    private double duration;
    private VodAdImpl[] ads;
    private HashMap<String, String[]> events;

}
