/*
 * Gson writes each value by its lower-case SerializedName, so AUTO goes out as "auto".
 */
package com.valsafen.android.api.cast;

import com.google.gson.annotations.SerializedName;

/**
 * When the player joins a cast session: on its own when one starts, only when asked, or never.
 */
public enum CastStrategy {
    @SerializedName("auto")
    AUTO,
    @SerializedName("manual")
    MANUAL,
    @SerializedName("disabled")
    DISABLED
}
