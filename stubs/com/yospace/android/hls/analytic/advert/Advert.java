// Stand-in for the Yospace SDK (com.yospace, not served by Maven Central): only the members the player SDK calls.
package com.yospace.android.hls.analytic.advert;

import java.util.List;

/**
 * One advert of a break.
 */
public class Advert {
    private final String id;
    private final LinearCreative linearCreative;
    private final List<NonLinearCreative> nonLinearCreatives;

    public Advert(String id, LinearCreative linearCreative, List<NonLinearCreative> nonLinearCreatives) {
        this.id = id;
        this.linearCreative = linearCreative;
        this.nonLinearCreatives = nonLinearCreatives;
    }

    public String getId() {
        return id;
    }

    public LinearCreative getLinearCreative() {
        return linearCreative;
    }

    public List<NonLinearCreative> getNonLinearCreatives() {
        return nonLinearCreatives;
    }
}
