/*
 * Pairs a universal ad id registry name with its value as an immutable UniversalAdId.
 */
package com.valsafen.android.internal.ads;

import androidx.annotation.NonNull;

import com.valsafen.android.api.ads.UniversalAdId;

public class UniversalAdIdImpl implements UniversalAdId {
    private final String adIdRegistry;
    private final String adIdValue;

    /**
     * The registry comes first, then the value. Both are stored as given, with no validation.
     */
    public UniversalAdIdImpl(String adIdRegistry, String adIdValue) {
        this.adIdRegistry = adIdRegistry;
        this.adIdValue = adIdValue;
    }

    @NonNull
    @Override
    public String getUniversalAdIdRegistry() {
        return adIdRegistry;
    }

    @NonNull
    @Override
    public String getUniversalAdIdValue() {
        return adIdValue;
    }
}
