/*
 * Gson model of one answer-tile state: background, text and a separate background for the
 * percentage indicator.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class AnswerTileComponentColorsDto(
    @SerializedName("bg")
    val background: ColorDto,
    @SerializedName("text")
    val text: ColorDto,
    @SerializedName("percentageBg")
    val percentageBackground: ColorDto
)
