// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic.advert;

/**
 * A non-linear creative shown as a picture.
 */
public class StaticResource extends Resource {
    public StaticResource(String url) {
        super(url);
    }
}
