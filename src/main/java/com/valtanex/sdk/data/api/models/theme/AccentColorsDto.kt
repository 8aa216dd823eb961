/*
 * Gson model of three accent background-and-text colour pairs, read from the JSON keys default,
 * warning and muted.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class AccentColorsDto(
    @SerializedName("default")
    val default: BackgroundWithTextColorsDto,
    @SerializedName("warning")
    val warning: BackgroundWithTextColorsDto,
    @SerializedName("muted")
    val muted: BackgroundWithTextColorsDto
)
