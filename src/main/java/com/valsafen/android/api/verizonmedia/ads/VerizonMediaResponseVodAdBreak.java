/*
 * Mirrors one ad break of the preplay response: its ads, duration, tracking events, position, type
 * and time offset.
 */
package com.valsafen.android.api.verizonmedia.ads;

import java.util.HashMap;

/**
 * An ad break of a Verizon Media VOD preplay response.
 */
public interface VerizonMediaResponseVodAdBreak {
    VerizonMediaResponseVodAd[] getAds();

    double getDuration();

    HashMap<String, String[]> getEvents();

    VerizonMediaResponseVodAdBreakPosition getPosition();

    double getTimeOffset();

    VerizonMediaResponseVodAdBreakType getType();
}
