/*
 * Holds an ad break's parsed values in final fields and hands them out unchanged through the
 * AdBreak getters.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

class AdBreakImpl implements AdBreak {

    @Override
    public List<Ad> getAds() {
        return ads;
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return integration;
    }

    @Override
    public int getMaxDuration() {
        return maxDuration;
    }

    @Override
    public double getMaxRemainingDuration() {
        return maxRemainingDuration;
    }

    @Override
    public int getTimeOffset() {
        return timeOffset;
    }

    private final List<Ad> ads;
    private final AdIntegrationKind integration;
    private final int maxDuration;
    /**
     * Stored as a double although AdBreakFactory passes an int; a value of -1 from there means the
     * JSON had no remaining duration.
     */
    private final double maxRemainingDuration;
    private final int timeOffset;

    /**
     * Keeps the given list reference as is, and the argument order must match AdBreakFactory's
     * call: the two durations come before the time offset, and integration comes last.
     */
    public AdBreakImpl(List<Ad> ads, int maxDuration, double maxRemainingDuration, int timeOffset, AdIntegrationKind integration) {
        this.ads = ads;
        this.maxDuration = maxDuration;
        this.maxRemainingDuration = maxRemainingDuration;
        this.timeOffset = timeOffset;
        this.integration = integration;

    }
}
