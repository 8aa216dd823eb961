/*
 * Carries the details of one Google DAI ad, copied field by field from the IMA ad into a plain
 * object for the page. Pod position and companions are held as AdPodInfoData and CompanionData,
 * which take the same plain form. Every field is final and set once by the constructor, and fromAd
 * gives the ad's type string.
 */
package addata;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;

import java.util.List;

/**
 * A Google DAI ad as the page receives it.
 */
public class AdMetadata {
    private final String adId;
    private final AdPodInfoData adPodInfo;
    private final String adSystem;
    private final String advertiserName;
    /**
     * The only field here marked nullable, so readers must expect an ad without a click-through
     * target.
     */
    @Nullable
    private final String clickThroughUrl;
    private final List<CompanionData> companions;
    private final String creativeId;
    private final String creativeAdId;
    private final String dealId;
    private final String description;
    private final double duration;
    private final String title;
    private final String type;
    private final int vastMediaHeight;
    private final int vastMediaWidth;
    /**
     * The three wrapper arrays are stored as given, not copied, so later changes to the caller's
     * arrays show through here.
     */
    private final String[] wrapperAdIds;
    private final String[] wrapperAdSystems;
    private final String[] wrapperCreativeIds;

    public AdMetadata(String adId, AdPodInfoData adPodInfo, String adSystem, String advertiserName, @Nullable String clickThroughUrl,
                      List<CompanionData> companions, String creativeId, String creativeAdId, String dealId, String description,
                      double duration, String title, String type, int vastMediaHeight, int vastMediaWidth, String[] wrapperAdIds,
                      String[] wrapperAdSystems, String[] wrapperCreativeIds) {
        this.adId = adId;
        this.adPodInfo = adPodInfo;
        this.adSystem = adSystem;
        this.advertiserName = advertiserName;
        this.clickThroughUrl = clickThroughUrl;
        this.companions = companions;
        this.creativeId = creativeId;
        this.creativeAdId = creativeAdId;
        this.dealId = dealId;
        this.description = description;
        this.duration = duration;
        this.title = title;
        this.type = type;
        this.vastMediaHeight = vastMediaHeight;
        this.vastMediaWidth = vastMediaWidth;
        this.wrapperAdIds = wrapperAdIds;
        this.wrapperAdSystems = wrapperAdSystems;
        this.wrapperCreativeIds = wrapperCreativeIds;
    }

    /**
     * @return "linear" or "nonlinear".
     */
    public static String fromAd(Ad ad) {
        // Only isLinear decides: any ad that is not linear, whatever its other kind, is reported
        // as "nonlinear".
        return ad.isLinear() ? "linear" : "nonlinear";
    }
}
