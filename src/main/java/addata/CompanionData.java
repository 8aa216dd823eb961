/*
 * Holds one companion of a DAI ad in plain form for the page; the slot id and click-through are
 * marked nullable, while the resource URI and size are not.
 */
package addata;

import androidx.annotation.Nullable;

/**
 * A companion of a Google DAI ad, as the page receives it.
 */
public class CompanionData {
    @Nullable
    private final String adSlotId;
    private final String resourceURI;
    @Nullable
    private final String clickThrough;
    private final int height;
    private final int width;

    public CompanionData(@Nullable String adSlotId, String resourceURI, @Nullable String clickThrough, int height, int width) {
        this.adSlotId = adSlotId;
        this.resourceURI = resourceURI;
        this.clickThrough = clickThrough;
        this.height = height;
        this.width = width;
    }
}
