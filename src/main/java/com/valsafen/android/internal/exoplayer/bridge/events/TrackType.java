/*
 * The audio or video track kind attached to DRM error events.
 */
package com.valsafen.android.internal.exoplayer.bridge.events;

import com.google.gson.annotations.SerializedName;

public enum TrackType {
    @SerializedName("audio")
    AUDIO,
    @SerializedName("video")
    VIDEO,
}
