/*
 * Gson model of a solid background and text colour, read from keys bg and text.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class BackgroundWithTextColorsDto(
    @SerializedName("bg")
    val background: ColorDto,
    @SerializedName("text")
    val text: ColorDto
)
