/*
 * Gson model holding a points deck's default gradient and text colors.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class PointsDeckColorsDto(
    @SerializedName("default")
    val default: BackgroundGradientWithTextColorsDto
)
