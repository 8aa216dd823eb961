/*
 * Lists the event names the bridge emits; the SerializedName values are the lowercase strings Gson
 * writes for each constant, so a serialized type reads, for example, "durationchange" rather than
 * DURATION_CHANGE, with words run together and no separator. The entries from NO_KEY onward are
 * the DRM failure types that PlayerStateListener picks from MediaCodec crypto error codes.
 */
package com.valsafen.android.internal.exoplayer.bridge.events;

import com.google.gson.annotations.SerializedName;

public enum EventType2 {
    @SerializedName("error")
    ERROR,

    @SerializedName("ended")
    ENDED,

    @SerializedName("play")
    PLAY,

    @SerializedName("pause")
    PAUSE,

    @SerializedName("seeking")
    SEEKING,

    @SerializedName("seeked")
    SEEKED,

    @SerializedName("metricschange")
    METRICS_CHANGE,

    @SerializedName("durationchange")
    DURATION_CHANGE,

    @SerializedName("waiting")
    WAITING,

    @SerializedName("playing")
    PLAYING,

    @SerializedName("volumechange")
    VOLUME_CHANGE,

    @SerializedName("ratechange")
    RATECHANGE,

    @SerializedName("readystatechange")
    READYSTATE_CHANGE,

    @SerializedName("nokey")
    NO_KEY,

    @SerializedName("keyexpired")
    KEY_EXPIRED,

    @SerializedName("sessionnotopened")
    SESSION_NOT_OPENED,

    @SerializedName("insufficientoutputprotection")
    INSUFFICIENT_OUTPUT_PROTECTION,

    @SerializedName("insufficientsecurity")
    INSUFFICIENT_SECURITY,

    @SerializedName("frametoolarge")
    FRAME_TOO_LARGE,

    @SerializedName("loststate")
    LOST_STATE,

    @SerializedName("resourcebusy")
    RESOURCE_BUSY,

    @SerializedName("unsupportedoperation")
    UNSUPPORTED_OPERATION,
}
