/*
 * Gson-mapped pair of colour sets, read from the JSON keys "default" and "accent".
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class VipColorsDto(
    @SerializedName("default")
    val default: BackgroundGradientWithTextColorsDto,
    @SerializedName("accent")
    val accent: BackgroundWithTextColorsDto
)
