/*
 * Tells a live preplay response from a VOD one. It has no @SerializedName, so the text form is
 * matched only through from.
 */
package com.valsafen.android.api.verizonmedia.reponses;

import androidx.annotation.Nullable;

/**
 * Whether a Verizon Media preplay response is for a live or a VOD source.
 */
public enum VerizonMediaPreplayResponseType {
    LIVE("live"),
    VOD("vod");

    private final String type;

    VerizonMediaPreplayResponseType(String type) {
        this.type = type;
    }

    /**
     * Exact match on the type; unknown text and null give null.
     */
    @Nullable
    public static VerizonMediaPreplayResponseType from(String type) {
        // Exact, case-sensitive match on the stored type. Text such as "VOD" or a null argument
        // falls through to null.
        for (VerizonMediaPreplayResponseType item : values()) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }
}
