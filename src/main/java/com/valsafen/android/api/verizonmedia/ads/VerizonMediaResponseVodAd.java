/*
 * Mirrors one ad as it appears in the preplay response, using arrays where the player-side ad uses
 * lists. Companions have the same shape.
 */
package com.valsafen.android.api.verizonmedia.ads;

import java.util.HashMap;

/**
 * An ad of a Verizon Media VOD preplay response.
 */
public interface VerizonMediaResponseVodAd {
    String getApiFramework();

    VerizonMediaResponseVodAd[] getCompanions();

    String getCreative();

    double getDuration();

    HashMap<String, String[]> getEvents();

    HashMap<String, Object>[] getExtensions();

    HashMap<String, String> getFw_parameters();

    double getHeight();

    String getMimeType();

    double getWidth();
}
