/*
 * Immutable value for one companion ad: its slot id, alt text, click-through and resource URI, its
 * size and its type, all set once in the constructor.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.CompanionAd;

public class CompanionAdImpl implements CompanionAd {
    @Override
    public String getAdSlotId() {
        return adSlotId;
    }

    @Override
    public String getAltText() {
        return altText;
    }

    @Override
    public String getClickThrough() {
        return clickThrough;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getResourceURI() {
        return resourceURI;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getWidth() {
        return width;
    }

    private final String adSlotId;
    private final String altText;
    private final String clickThrough;
    private final int height;
    private final String resourceURI;
    private final int width;
    private final String type;

    /**
     * The parameter order puts height before resourceURI and width after it, so positional callers
     * such as CompanionAdFactory must pass the two sizes apart rather than as a pair.
     */
    public CompanionAdImpl(String adSlotId, String altText, String clickThrough, int height, String resourceURI, int width, String type) {
        this.adSlotId = adSlotId;
        this.altText = altText;
        this.clickThrough = clickThrough;
        this.height = height;
        this.resourceURI = resourceURI;
        this.width = width;
        this.type = type;
    }
}
