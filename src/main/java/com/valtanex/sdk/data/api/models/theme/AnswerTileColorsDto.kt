/*
 * Gson model of answer-tile colours: background-and-text pairs, per-state component sets
 * (selected, success, wrong, winner), background-only entries and percentage colours.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class AnswerTileColorsDto(
    @SerializedName("default")
    val default: BackgroundWithTextColorsDto,
    @SerializedName("body")
    val body: BackgroundWithTextColorsDto,
    @SerializedName("selected")
    val selected: AnswerTileComponentColorsDto,
    @SerializedName("success")
    val success: AnswerTileComponentColorsDto,
    @SerializedName("wrong")
    val wrong: AnswerTileComponentColorsDto,
    @SerializedName("winner")
    val winner: AnswerTileComponentColorsDto,
    @SerializedName("imageplaceholder")
    val imagePlaceHolder: BackgroundColorDto,
    @SerializedName("bodysupporting")
    val bodySupporting: BackgroundColorDto,
    @SerializedName("percentage")
    val percentage: PercentageComponentColorsDto
)
