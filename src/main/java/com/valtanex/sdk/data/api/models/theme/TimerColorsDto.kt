/*
 * Timer colors: a background color plus start, middle and end colors, each parsed as a ColorDto
 * from its own JSON key.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class TimerColorsDto(
    @SerializedName("background") val background: ColorDto,
    @SerializedName("start") val start: ColorDto,
    @SerializedName("middle") val middle: ColorDto,
    @SerializedName("end") val end: ColorDto,
)
