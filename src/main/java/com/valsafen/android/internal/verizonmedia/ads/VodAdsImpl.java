/*
 * Top-level value of a VOD ad response, grouping arrays of breaks, break offsets and placeholders.
 * Equality and hashing work element by element over the three arrays, so two instances compare
 * equal when their arrays hold equal elements in the same order.
 */
package com.valsafen.android.internal.verizonmedia.ads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreak;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdBreakOffset;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdPlaceholder;
import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAds;

import java.util.Arrays;

public class VodAdsImpl implements VerizonMediaResponseVodAds {

    public VodAdsImpl(VodAdBreakImpl[] breaks, VodAdBreakOffsetImpl[] breakOffsets, VodAdPlaceholderImpl[] placeholderOffsets) {
        this.breaks = breaks;
        this.breakOffsets = breakOffsets;
        this.placeholderOffsets = placeholderOffsets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VodAdsImpl vodAds = (VodAdsImpl) o;
        // Arrays.equals calls each element's equals. VodAdBreakImpl and VodAdPlaceholderImpl do
        // not override it, so their elements match only when they are the same instance. Two null
        // arrays count as equal.
        return (Arrays.equals(breaks, vodAds.breaks)
                && Arrays.equals(breakOffsets, vodAds.breakOffsets)
                && Arrays.equals(placeholderOffsets, vodAds.placeholderOffsets));
    }

    @Override
    public VerizonMediaResponseVodAdBreakOffset[] getBreakOffsets() {
        return breakOffsets;
    }

    @Override
    public VerizonMediaResponseVodAdBreak[] getBreaks() {
        return breaks;
    }

    @Override
    public VerizonMediaResponseVodAdPlaceholder[] getPlaceholderOffsets() {
        return placeholderOffsets;
    }

    @Override
    public int hashCode() {
        // Combines the three array hashes with the multiplier 31, keeping hashCode consistent with
        // equals. A null array hashes to 0, so an instance whose three arrays are all null hashes
        // to 0.
        int result = Arrays.hashCode(breaks);
        result = 31 * result + Arrays.hashCode(breakOffsets);
        result = 31 * result + Arrays.hashCode(placeholderOffsets);
        return result;
    }

    private VodAdBreakImpl[] breaks;
    private VodAdBreakOffsetImpl[] breakOffsets;
    private VodAdPlaceholderImpl[] placeholderOffsets;

}
