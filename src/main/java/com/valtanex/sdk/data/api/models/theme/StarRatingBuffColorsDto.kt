/*
 * Gson model for star rating buff colors: a default gradient and a backdrop background.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class StarRatingBuffColorsDto(
    @SerializedName("default")
    val default: GradientBackgroundColorDto,
    @SerializedName("backdrop")
    val backdrop: BackgroundColorDto
)
