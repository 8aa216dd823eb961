// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic.advert;

/**
 * The content of a non-linear creative.
 */
public class Resource {
    private final String url;

    public Resource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
