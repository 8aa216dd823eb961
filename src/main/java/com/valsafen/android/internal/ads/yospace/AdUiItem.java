/*
 * Holds one ad's type and its optional click-through URL, resource URL and HTML content. It has no
 * getters, so the fields are read only through serialization.
 */
package com.valsafen.android.internal.ads.yospace;

import androidx.annotation.Nullable;

/**
 * One ad shown by the page's Yospace ad UI, as it is serialized for showUiFor.
 */
public class AdUiItem {
    private final String type;
    @Nullable
    private final String clickThroughUrl;
    @Nullable
    private final String resourceUrl;
    @Nullable
    private final String htmlContent;

    /**
     * Only the type lacks a Nullable mark, and none of the values are checked.
     */
    public AdUiItem(String type, @Nullable String clickThroughUrl, @Nullable String resourceUrl, @Nullable String htmlContent) {
        this.type = type;
        this.clickThroughUrl = clickThroughUrl;
        this.resourceUrl = resourceUrl;
        this.htmlContent = htmlContent;
    }
}
