/*
 * Nav bar background and text colors for its default and selected states.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class NavBarColorsDto(
    @SerializedName("default") val default: BackgroundWithTextColorsDto,
    @SerializedName("selected") val selected: BackgroundWithTextColorsDto
)
