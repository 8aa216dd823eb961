/*
 * Adds the IMA-reported fields to Ad; the ad system, the creative id and the three wrapper lists
 * are marked nullable, so callers must expect null there.
 */
package com.valsafen.android.api.ads;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * An ad played through Google IMA, with the details IMA reports.
 */
public interface GoogleImaAd extends Ad {
    @Nullable String getAdSystem();

    @Nullable String getCreativeId();

    String getTraffickingParameters();

    List<UniversalAdId> getUniversalAdIds();

    int getVastMediaBitrate();

    @Nullable List<String> getWrapperAdIds();

    @Nullable List<String> getWrapperAdSystems();

    @Nullable List<String> getWrapperCreativeIds();
}
