/*
 * Locates an ad by a breaks index and an ads index, together with its start and end times.
 */
package com.valsafen.android.api.verizonmedia.ads;

/**
 * Where an ad sits in the ad breaks of a Verizon Media VOD preplay response.
 */
public interface VerizonMediaResponseVodAdPlaceholder {
    int getAdsIndex();

    int getBreaksIndex();

    double getEndTime();

    double getStartTime();
}
