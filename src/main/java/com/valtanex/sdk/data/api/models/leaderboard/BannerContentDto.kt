/*
 * Gson-mapped banner content in which all four fields are nullable and default to null when absent
 * from JSON.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.google.gson.annotations.SerializedName

data class BannerContentDto(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("imageAltText")
    val imageAltText: String? = null,
    @SerializedName("linkTarget")
    val linkTarget: String? = null
)
