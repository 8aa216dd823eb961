/*
 * Carries display label strings, read by Gson from JSON keys prefixed label_.
 */
package com.valtanex.sdk.data.api.models.config

import com.google.gson.annotations.SerializedName

data class Labels(
    @SerializedName("label_global")
    val global: String,
    @SerializedName("label_now")
    val now: String,
    @SerializedName("label_ranking")
    val ranking: String,
)
