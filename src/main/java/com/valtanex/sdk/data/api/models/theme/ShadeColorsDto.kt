/*
 * Gson model pairing the theme's white and black shade colors.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class ShadeColorsDto(
    @SerializedName("white")
    val white: ColorDto,
    @SerializedName("black")
    val black: ColorDto
)
