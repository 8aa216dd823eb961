/*
 * Stores the fields shared by every ad and serves as the base that the linear and nonlinear
 * wrappers delegate to.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

class AdImpl implements Ad {

    @Override
    public AdBreak getAdBreak() {
        return adBreak;
    }

    @Override
    public List<CompanionAd> getCompanions() {
        return companions;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return integration;
    }

    @Override
    public int getSkipOffset() {
        return skipOffset;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Holds the raw "type" string from JSON, which may be neither "linear" nor "nonlinear";
     * LinearAdImpl reports "linear" regardless of this value.
     */
    private String type;
    private List<CompanionAd> companions;
    private AdBreak adBreak;
    private String id;
    private final int skipOffset;
    private final AdIntegrationKind integration;

    /**
     * Called by AdBuilder.build, so companions and id arrive non-null by the builder's defaults,
     * while adBreak may be null.
     */
    public AdImpl(String type, List<CompanionAd> companions, AdBreak adBreak, String id, int skipOffset, AdIntegrationKind integration) {
        this.type = type;
        this.companions = companions;
        this.adBreak = adBreak;
        this.id = id;
        this.skipOffset = skipOffset;
        this.integration = integration;
    }

}
