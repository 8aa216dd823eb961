/*
 * Lists the supported source integrations, each with the string id used for it in JSON; Gson reads
 * and writes those ids through the SerializedName annotations, and from does the same lookup by
 * hand, returning null for an unknown or null id.
 */
package com.valsafen.android.internal.source;

import com.google.gson.annotations.SerializedName;

/**
 * Enumeration of SourceIntegration allowed to be passed as string.
 */
public enum SourceIntegration {
    @SerializedName("none")
    NONE("none"),
    @SerializedName("verizon-media")
    VERIZONMEDIA("verizon-media"),
    @SerializedName("mediatailor")
    MEDIATAILOR("mediatailor");

    private final String integrationId;

    SourceIntegration(String id) {
        this.integrationId = id;
    }

    public static SourceIntegration from(String text) {
        for (SourceIntegration encoding : SourceIntegration.values()) {
            if (encoding.integrationId.equals(text)) {
                return encoding;
            }
        }
        return null;
    }
}
