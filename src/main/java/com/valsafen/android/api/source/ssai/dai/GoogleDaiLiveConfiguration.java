/*
 * Adds the asset key of a live DAI stream to the shared request fields and reports GOOGLE_DAI
 * through the inherited constructor.
 */
package com.valsafen.android.api.source.ssai.dai;

import com.valsafen.android.api.source.ssai.GoogleDaiConfiguration;

/**
 * A Google DAI live stream.
 */
public class GoogleDaiLiveConfiguration extends GoogleDaiConfiguration {

    private String assetKey;

    public String getAssetKey() {
        return assetKey;
    }
}
