/*
 * Gson model pairing the theme's success and error colors, each one ColorDto.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class SemanticColorsDto(
    @SerializedName("success")
    val success: ColorDto,
    @SerializedName("error")
    val error: ColorDto
)
