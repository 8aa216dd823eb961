/*
 * Maps each strategy to its hyphenated JSON name through Gson's @SerializedName, and the constants
 * carry no other data.
 */
package com.valsafen.android.api.verizonmedia;

import com.google.gson.annotations.SerializedName;

/**
 * Which of the ad breaks skipped by a seek are played.
 */
public enum SkippedAdStrategy {
    @SerializedName("play-all")
    PLAY_ALL,
    @SerializedName("play-last")
    PLAY_LAST,
    @SerializedName("play-none")
    PLAY_NONE
}
