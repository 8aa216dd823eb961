/*
 * Maps the three break positions to their lowercase JSON names through Gson's @SerializedName.
 */
package com.valsafen.android.api.verizonmedia.ads;

import com.google.gson.annotations.SerializedName;

/**
 * Where an ad break of a Verizon Media VOD source plays.
 */
public enum VerizonMediaResponseVodAdBreakPosition {
    @SerializedName("preroll")
    PREROLL,
    @SerializedName("midroll")
    MIDROLL,
    @SerializedName("postroll")
    POSTROLL
}
