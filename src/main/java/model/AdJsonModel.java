/*
 * Takes a snapshot of an IMA ad at construction: its identity, text, size, timing and skip
 * settings, and its position in the ad pod. Nothing is read again later.
 */
package model;

import com.google.ads.interactivemedia.v3.api.Ad;

import java.util.List;

/**
 * A Google IMA ad as the page receives it.
 */
public class AdJsonModel {
    private final String adId;
    private final String adSystem;
    private final String creativeId;
    private final String description;
    private final double duration;
    private final String title;
    private final boolean linear;
    private final boolean skippable;
    /**
     * Copied as IMA reports it, alongside the `skippable` flag.
     */
    private final double skipTimeOffset;
    private final int width;
    private final int height;
    private final int podIndex;
    private final int adPosition;
    private final int totalAds;
    private final List<String> wrapperAdIds;

    public AdJsonModel(Ad ad) {
        this.adId = ad.getAdId();
        this.adSystem = ad.getAdSystem();
        this.creativeId = ad.getCreativeId();
        this.description = ad.getDescription();
        this.duration = ad.getDuration();
        this.title = ad.getTitle();
        this.linear = ad.isLinear();
        this.skippable = ad.isSkippable();
        this.skipTimeOffset = ad.getSkipTimeOffset();
        this.width = ad.getWidth();
        this.height = ad.getHeight();
        // The pod fields (`podIndex`, `adPosition`, `totalAds`) are each read from `getAdPodInfo`
        // separately.
        this.podIndex = ad.getAdPodInfo().getPodIndex();
        this.adPosition = ad.getAdPodInfo().getAdPosition();
        this.totalAds = ad.getAdPodInfo().getTotalAds();
        // `Arrays.asList` gives a fixed-size list view of the wrapper ID array returned by the ad.
        this.wrapperAdIds = java.util.Arrays.asList(ad.getAdWrapperIds());
    }
}
