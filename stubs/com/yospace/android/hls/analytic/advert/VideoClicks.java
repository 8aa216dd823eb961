// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic.advert;

/**
 * Where a creative's clicks go.
 */
public class VideoClicks {
    private final String clickThroughUrl;

    public VideoClicks(String clickThroughUrl) {
        this.clickThroughUrl = clickThroughUrl;
    }

    public String getClickThroughUrl() {
        return clickThroughUrl;
    }
}
