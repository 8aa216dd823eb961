/*
 * Read-only view of an ad reported by the web player; LinearAd, NonLinearAd and GoogleImaAd extend
 * it with kind-specific details.
 */
package com.valsafen.android.api.ads;

import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

/**
 * An ad, as reported by the web player.
 */
public interface Ad {
    AdBreak getAdBreak();

    List<CompanionAd> getCompanions();

    String getId();

    AdIntegrationKind getIntegration();

    int getSkipOffset();

    /**
     * @return "linear" or "nonlinear".
     */
    String getType();
}
