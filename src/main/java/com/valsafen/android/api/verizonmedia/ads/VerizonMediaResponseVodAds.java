/*
 * Gathers the break offsets, breaks and placeholder offsets of the preplay response as plain
 * arrays.
 */
package com.valsafen.android.api.verizonmedia.ads;

/**
 * The ads of a Verizon Media VOD preplay response.
 */
public interface VerizonMediaResponseVodAds {
    VerizonMediaResponseVodAdBreakOffset[] getBreakOffsets();

    VerizonMediaResponseVodAdBreak[] getBreaks();

    VerizonMediaResponseVodAdPlaceholder[] getPlaceholderOffsets();
}
