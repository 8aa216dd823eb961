/*
 * Names the ad integrations, with the name Gson writes for each in the JSON.
 */
package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;

/**
 * The ad integration an ad description is meant for.
 */
public enum AdIntegration {
    @SerializedName("")
    STANDARD,
    @SerializedName("spotx")
    SPOTX
}
