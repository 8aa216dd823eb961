/*
 * Pairs a registry name with an ad id value within that registry.
 */
package com.valsafen.android.api.ads;

/**
 * The identification of an ad's creative across ad systems.
 */
public interface UniversalAdId {
    String getUniversalAdIdRegistry();

    String getUniversalAdIdValue();
}
