/*
 * Snapshots the five pod values of an IMA AdPodInfo at construction; each getter is read exactly
 * once, so later changes to the source object are not reflected.
 */
package addata;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

/**
 * Where a Google DAI ad sits in its pod, as the page receives it.
 */
public class AdPodInfoData {
    private final int adPosition;
    private final double maxDuration;
    private final int podIndex;
    private final double timeOffset;
    private final int totalAds;

    public AdPodInfoData(AdPodInfo adPodInfo) {
        this.adPosition = adPodInfo.getAdPosition();
        this.maxDuration = adPodInfo.getMaxDuration();
        this.podIndex = adPodInfo.getPodIndex();
        this.timeOffset = adPodInfo.getTimeOffset();
        this.totalAds = adPodInfo.getTotalAds();
    }
}
