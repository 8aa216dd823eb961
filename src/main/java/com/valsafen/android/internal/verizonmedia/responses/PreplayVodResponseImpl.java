/*
 * VOD preplay response that adds ad data and an interstitial URL to the shared base fields. Its
 * equals first requires the same class and a match on every base field through super.equals, and
 * only then compares the two extra fields. Its hashCode folds the base hash together with the same
 * two fields.
 */
package com.valsafen.android.internal.verizonmedia.responses;

import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayResponseType;
import com.valsafen.android.api.verizonmedia.reponses.VerizonMediaPreplayVodResponse;
import com.valsafen.android.internal.verizonmedia.ads.VodAdsImpl;

import java.util.Objects;

public class PreplayVodResponseImpl extends PreplayResponseBase implements VerizonMediaPreplayVodResponse {
    private VodAdsImpl ads;
    private String interstitialURL;

    public PreplayVodResponseImpl(VerizonMediaPreplayResponseType type, String playURL, String prefix, String sessionId, ResponseDrmImpl drm, VodAdsImpl ads, String interstitialURL) {
        super(type, playURL, prefix, sessionId, drm);
        this.ads = ads;
        this.interstitialURL = interstitialURL;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // This call is needed because the five base fields are private to PreplayResponseBase; it
        // repeats the class check, which has already passed here.
        if (!super.equals(o)) return false;
        PreplayVodResponseImpl that = (PreplayVodResponseImpl) o;
        return Objects.equals(ads, that.ads) &&
                Objects.equals(interstitialURL, that.interstitialURL);
    }

    @Override
    public VodAdsImpl getAds() {
        return ads;
    }

    @Override
    public String getInterstitialURL() {
        return interstitialURL;
    }

    @Override
    public int hashCode() {
        // A null ads or interstitialURL contributes a fixed value to the hash, which is consistent
        // with Objects.equals treating two nulls as equal.
        return Objects.hash(super.hashCode(), ads, interstitialURL);
    }
}
