/*
 * Names the source types; Gson writes each as the MIME type in its SerializedName, so HLS becomes
 * application/x-mpegurl.
 */
package com.valsafen.android.api.source;

import com.google.gson.annotations.SerializedName;

/**
 * The type of a source, sent to the web player as its MIME type.
 */
public enum SourceType {
    @SerializedName("application/dash+xml")
    DASH,
    @SerializedName("application/x-mpegurl")
    HLS,
    @SerializedName("application/vnd.apple.mpegurl")
    HLSX
}
