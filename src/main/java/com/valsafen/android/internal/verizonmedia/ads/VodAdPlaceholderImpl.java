/*
 * Holds two integer indices and a start and end time for one placeholder entry. The values are set
 * once in the constructor and exposed only through getters.
 */
package com.valsafen.android.internal.verizonmedia.ads;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAdPlaceholder;

public class VodAdPlaceholderImpl implements VerizonMediaResponseVodAdPlaceholder {

    /**
     * Values are stored exactly as passed: no check relates startTime to endTime or limits the
     * indices' range.
     */
    public VodAdPlaceholderImpl(int breaksIndex, int adsIndex, double startTime, double endTime) {
        this.breaksIndex = breaksIndex;
        this.adsIndex = adsIndex;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public int getAdsIndex() {
        return adsIndex;
    }

    @Override
    public int getBreaksIndex() {
        return breaksIndex;
    }

    @Override
    public double getEndTime() {
        return endTime;
    }

    @Override
    public double getStartTime() {
        return startTime;
    }

    private int breaksIndex;
    private int adsIndex;
    private double startTime;
    private double endTime;

}
