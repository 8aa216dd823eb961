/*
 * Three colors for a percentage component: the background from the JSON key bg, plus text and bar.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class PercentageComponentColorsDto(
    @SerializedName("bg") val background: ColorDto,
    @SerializedName("text") val text: ColorDto,
    @SerializedName("bar") val bar: ColorDto
)
