/*
 * Pairs an index with the time offset at which a break starts.
 */
package com.valsafen.android.api.verizonmedia.ads;

/**
 * The start of an ad break in a Verizon Media VOD preplay response.
 */
public interface VerizonMediaResponseVodAdBreakOffset {
    int getIndex();

    double getTimeOffset();
}
