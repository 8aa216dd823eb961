/*
 * Lists the asset types of a Verizon Media source, each id given to Gson through @SerializedName
 * and kept in a field for the lookup in from.
 */
package com.valsafen.android.api.source.verizonmedia;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * What the asset ids of a Verizon Media source stand for.
 */
public enum VerizonMediaAssetType {
    @SerializedName("asset")
    ASSET("asset"),
    @SerializedName("channel")
    CHANNEL("channel"),
    @SerializedName("event")
    EVENT("event");

    private final String type;

    VerizonMediaAssetType(String type) {
        this.type = type;
    }

    /**
     * Exact match on the id; unknown text and null give null.
     */
    @Nullable
    public static VerizonMediaAssetType from(String type) {
        // The match is exact and case-sensitive: "Asset" gives null, as does null, because equals
        // is called on the constant's id.
        for (VerizonMediaAssetType item : values()) {
            if (item.type.equals(type)) {
                return item;
            }
        }
        return null;
    }
}
