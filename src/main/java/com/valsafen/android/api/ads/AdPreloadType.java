/*
 * Gson writes each value under its SerializedName, so NONE is sent as "none".
 */
package com.valsafen.android.api.ads;

import com.google.gson.annotations.SerializedName;

/**
 * Which ads are loaded ahead of their time.
 */
public enum AdPreloadType {
    @SerializedName("none")
    NONE,
    @SerializedName("midroll-and-postroll")
    MIDROLL_AND_POSTROLL
}
