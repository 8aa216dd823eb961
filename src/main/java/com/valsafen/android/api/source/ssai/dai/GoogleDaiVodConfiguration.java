/*
 * Adds the content source id and video id of an on-demand DAI stream to the shared request fields.
 * Like the live form, it reports GOOGLE_DAI through the inherited constructor.
 */
package com.valsafen.android.api.source.ssai.dai;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;

/**
 * A Google DAI video-on-demand stream.
 */
public class GoogleDaiVodConfiguration extends GoogleDaiConfiguration {

    private String contentSourceID;
    private String videoID;

    public String getContentSourceID() {
        return contentSourceID;
    }

    public String getVideoID() {
        return videoID;
    }
}
