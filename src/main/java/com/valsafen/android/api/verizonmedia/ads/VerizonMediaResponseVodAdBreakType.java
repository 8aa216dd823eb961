/*
 * Has a single constant, LINEAR, read from the JSON name "linear".
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.google.gson.annotations.SerializedName;

/**
 * The kind of an ad break of a Verizon Media VOD source.
 */
public enum VerizonMediaResponseVodAdBreakType {
    @SerializedName("linear")
    LINEAR
}
