/*
 * Adds the ad data and the interstitial URL to the shared preplay fields for VOD sources.
 */
package com.valsafen.android.api.verizonmedia.reponses;

import com.valsafen.android.api.verizonmedia.ads.VerizonMediaResponseVodAds;

/**
 * The preplay response of a Verizon Media VOD source.
 */
public interface VerizonMediaPreplayVodResponse extends VerizonMediaPreplayBaseResponse {
    VerizonMediaResponseVodAds getAds();

    String getInterstitialURL();
}
