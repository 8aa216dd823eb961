/*
 * Names the licence lifetimes, which Gson writes as "temporary" or "persistent".
 */
package com.valsafen.android.api.source.drm;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a licence lasts for the session only or is kept.
 */
public enum LicenseType {
    @SerializedName("temporary")
    TEMPORARY,
    @SerializedName("persistent")
    PERSISTENT
}
