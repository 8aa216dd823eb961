/*
 * Names the stream types, with the id given to Gson through @SerializedName and kept in a field
 * for the lookup in from.
 */
package com.valsafen.android.api.source.ssai;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a stream is on demand or live.
 */
public enum StreamType {
    @SerializedName("vod")
    VOD("vod"),
    @SerializedName("live")
    LIVE("live");

    private final String type;

    StreamType(String type) {
        this.type = type;
    }

    /**
     * Exact match on the id; unknown text and null give null.
     */
    @Nullable
    public static StreamType from(String type) {
        // The comparison runs on the constant's id, so a null argument matches nothing and the
        // loop ends in null.
        for (StreamType item : values()) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }
}
