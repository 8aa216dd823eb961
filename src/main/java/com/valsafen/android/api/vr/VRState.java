/*
 * Lists the three 360° states with their lowercase JSON names for Gson.
 */
package com.valsafen.android.api.vr;

import com.google.gson.annotations.SerializedName;

/**
 * Whether 360° playback is available and in use.
 */
public enum VRState {
    @SerializedName("unavailable")
    UNAVAILABLE,
    @SerializedName("available")
    AVAILABLE,
    @SerializedName("playing")
    PLAYING
}
