/*
 * Gson model pairing a gradient background under key bg with a solid text colour.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class BackgroundGradientWithTextColorsDto(
    @SerializedName("bg")
    val background: GradientColorsDto,
    @SerializedName("text")
    val text: ColorDto
)
