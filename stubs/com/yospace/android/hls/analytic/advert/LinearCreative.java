// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic.advert;

/**
 * The video creative of an advert.
 */
public class LinearCreative {
    private final VideoClicks videoClicks;

    public LinearCreative(VideoClicks videoClicks) {
        this.videoClicks = videoClicks;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }
}
