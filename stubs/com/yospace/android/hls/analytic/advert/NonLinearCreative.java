// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic.advert;

/**
 * A creative shown over the video.
 */
public class NonLinearCreative {
    private final String id;
    private final Resource resource;
    private final VideoClicks videoClicks;

    public NonLinearCreative(String id, Resource resource, VideoClicks videoClicks) {
        this.id = id;
        this.resource = resource;
        this.videoClicks = videoClicks;
    }

    public String getId() {
        return id;
    }

    public Resource getResource() {
        return resource;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }
}
