/*
 * Represents a linear ad delivered through the Google IMA integration. The base linear-ad state is
 * built from an existing ad's duration and media files, and IMA-specific VAST metadata is kept
 * alongside it. Every field is set once in the constructor and afterwards only read through the
 * GoogleImaAd getters. The integration kind is fixed to GOOGLE_IMA.
 */
package com.valsafen.android.internal.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.ads.GoogleImaAd;
import com.valsafen.android.api.ads.LinearAd;
import com.valsafen.android.api.ads.UniversalAdId;
import com.valsafen.android.api.event.ads.AdIntegrationKind;

import java.util.ArrayList;
import java.util.List;

class GoogleImaLinearAd extends LinearAdImpl implements GoogleImaAd {
    private final String adSystem;
    private final String creativeId;
    private final List<String> wrapperAdIds;
    private final List<String> wrapperAdSystems;
    private final List<String> wrapperCreativeIds;
    private final int vastMediaBitrate;
    private final List<UniversalAdId> universalAdIds;
    private final String traffickingParameters;

    public GoogleImaLinearAd(@NonNull LinearAd ad, String adSystem, String creativeId,
                             List<String> wrapperAdIds, List<String> wrapperAdSystems,
                             List<String> wrapperCreativeIds, int vastMediaBitrate,
                             List<UniversalAdId> universalAdIds, String traffickingParameters)
    {
        // Duration and media files are read from the passed ad right here, so ad must be non-null
        // or this line throws NullPointerException.
        super(ad, ad.getDuration(), ad.getMediaFiles());
        this.adSystem = adSystem;
        this.creativeId = creativeId;
        // Each wrapper list is copied, and a null argument becomes an empty list, so the three
        // wrapper getters never return null.
        this.wrapperAdIds = (wrapperAdIds != null) ? new ArrayList<>(wrapperAdIds) : new ArrayList<>();
        this.wrapperAdSystems = (wrapperAdSystems != null) ? new ArrayList<>(wrapperAdSystems) : new ArrayList<>();
        this.wrapperCreativeIds = (wrapperCreativeIds != null) ? new ArrayList<>(wrapperCreativeIds) : new ArrayList<>();
        this.vastMediaBitrate = vastMediaBitrate;
        // Unlike the wrapper lists, universalAdIds and traffickingParameters are stored exactly as
        // passed, so they may be null and universalAdIds is the caller's own list.
        this.universalAdIds = universalAdIds;
        this.traffickingParameters = traffickingParameters;
    }

    @Override
    public @Nullable String getAdSystem() {
        return adSystem;
    }

    @Override
    public @Nullable String getCreativeId() {
        return creativeId;
    }

    @Override
    public AdIntegrationKind getIntegration() {
        // Always GOOGLE_IMA, whatever integration the wrapped ad itself reports.
        return AdIntegrationKind.GOOGLE_IMA;
    }

    @Override
    public String getTraffickingParameters() {
        return traffickingParameters;
    }

    @Override
    public List<UniversalAdId> getUniversalAdIds() {
        return universalAdIds;
    }

    @Override
    public int getVastMediaBitrate() {
        return vastMediaBitrate;
    }

    @Override
    public @Nullable List<String> getWrapperAdIds() {
        // Returns the stored copy itself, so changes a caller makes to the returned list change
        // this ad's list too.
        return wrapperAdIds;
    }

    @Override
    public @Nullable List<String> getWrapperAdSystems() {
        return wrapperAdSystems;
    }

    @Override
    public @Nullable List<String> getWrapperCreativeIds() {
        return wrapperCreativeIds;
    }
}
