/*
 * Gson model for slider buff colors: a default gradient, a backdrop background, a pill background
 * with text, and a percentage text color.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class SliderBuffColorsDto(
    @SerializedName("default")
    val default: GradientBackgroundColorDto,
    @SerializedName("backdrop")
    val backdrop: BackgroundColorDto,
    @SerializedName("pill")
    val pill: BackgroundWithTextColorsDto,
    @SerializedName("pillPercentage")
    val pillPercentage: TextColorDto
)
