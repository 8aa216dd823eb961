/*
 * Presents any Ad as a NonLinearAd. It delegates id, ad break, companions, integration and skip
 * offset to the wrapped ad, but holds its own click-through and resource URI. GoogleImaNonLinearAd
 * extends it to add IMA metadata and to override the integration kind.
 */
package com.valsafen.android.internal.ads;

import androidx.annotation.NonNull;

import com.valsafen.android.api.ads.Ad;
import com.valsafen.android.api.ads.AdBreak;
import com.valsafen.android.api.ads.CompanionAd;
import com.valsafen.android.api.ads.NonLinearAd;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.List;

class NonLinearAdWrapper implements NonLinearAd {

    private final Ad ad;

    private final String resourceURI;

    private final String clickThrough;

    /**
     * The clickThrough parameter comes before resourceURI. Both are Strings, so callers must keep
     * this order or the two values end up swapped.
     */
    public NonLinearAdWrapper(@NonNull Ad ad, String clickThrough, String resourceURI) {
        this.ad = ad;
        this.resourceURI = resourceURI;
        this.clickThrough = clickThrough;
    }

    @Override
    public AdBreak getAdBreak() {
        return ad.getAdBreak();
    }

    @Override
    public String getClickThrough() {
        return this.clickThrough;
    }

    @Override
    public List<CompanionAd> getCompanions() {
        return ad.getCompanions();
    }

    @Override
    public String getId() {
        return ad.getId();
    }

    @Override
    public AdIntegrationKind getIntegration() {
        return ad.getIntegration();
    }

    @Override
    public String getResourceURI() {
        return this.resourceURI;
    }

    @Override
    public int getSkipOffset() {
        return ad.getSkipOffset();
    }

    @Override
    public String getType() {
        // A fixed value regardless of the wrapped ad. AdUiBridge.reportAdClick compares against
        // this same string to choose the nonlinear click path.
        return "nonlinear";
    }
}
