package com.valsafen.android.api.verizonmedia.ads;

import androidx.annotation.Nullable;

import com.valsafen.android.api.event.EventDispatcher;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;

/**
 * Interface providing access to an ad break.
 *
 * If the ad break <code>duration</code> is <code>null</code>, this indicates that the ad break is not yet played,
 * and therefore its <code>ads</code> are not loaded yet.
 *
 * If the ad break <code>duration</code> is a positive value, this indicates that the ad break is played.
 *
 */
public interface VerizonMediaAdBreak extends EventDispatcher<VerizonMediaAdBreakEvent> {

    /**
     * @return start time of the ad break.
     */
    double getStartTime();

    /**
     * Time at which the ad break ends. When ad break duration is not <code>null</code>, the <code>duration</code> value
     * represents the sum of the duration of the ads that are associated with this ad break. When ad break duration is
     * unknown then this property will be <code>null</code>.
     * @return end time of the ad break.
     */
    @Nullable Double getEndTime();

    /**
     * Total cumulated duration of all ads played in this ad break. When ad break duration is unknown then this property
     * will be <code>null</code>.
     * @return duration of the ad break.
     */
    @Nullable Double getDuration();

    /**
     * @return the ads played during this ad break. The return value of this method is <code>null</code> if the
     * ads are not loaded (ad break duration is <code>null</code>).
     */
    @Nullable VerizonMediaAdList getAds();

    /**
     * The skip offset of the ad break.
     * @return time the ad has to be played before it may be skipped OR -1 when the ad cannot be skipped
     */
    public double getSkipOffset();

    /**
     * Set the skip offset of the ad break.
     * @param skipOffset time the ad has to be played before it may be skipped OR -1 when the ad cannot be skipped
     */
    void setSkipOffset(double skipOffset);

}
