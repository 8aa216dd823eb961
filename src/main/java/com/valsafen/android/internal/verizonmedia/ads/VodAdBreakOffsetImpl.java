/*
 * Gson-filled value for one ad break offset: the break's index and its start time. Keys absent
 * from the JSON leave the fields at 0.
 */
package com.valsafen.android.internal.verizonmedia.ads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakOffset;

/**
 * The start of one ad break of a Verizon Media VOD preplay response, read by Gson.
 */
public class VodAdBreakOffsetImpl implements VerizonMediaResponseVodAdBreakOffset {
    private int index;
    private double timeOffset;

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public double getTimeOffset() {
        return timeOffset;
    }
}
