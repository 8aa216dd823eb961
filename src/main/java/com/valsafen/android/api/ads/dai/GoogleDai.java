package com.valsafen.android.api.ads.dai;

/**
 * GoogleDai
 *
 */
public interface GoogleDai {

    /**
     * Maps streamTime to contentTime.
     */
    double contentTimeForStreamTime(double streamTime);

    /**
     * Maps contentTime to streamTime.
     */
    double streamTimeForContentTime(double contentTime);
}
