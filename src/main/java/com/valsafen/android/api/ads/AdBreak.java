/*
 * Read-only view of an ad break: getAds and Ad.getAdBreak let callers move between a break and its
 * ads.
 */
package com.valsafen.android.api.ads;

import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

/**
 * A group of ads played at the same time offset.
 */
public interface AdBreak {
    List<Ad> getAds();

    AdIntegrationKind getIntegration();

    int getMaxDuration();

    double getMaxRemainingDuration();

    int getTimeOffset();
}
