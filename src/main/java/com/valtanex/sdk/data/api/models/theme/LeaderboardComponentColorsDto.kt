/*
 * Background and text colors for a leaderboard component, with one pair for the default state and
 * one for the selected state.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class LeaderboardComponentColorsDto(
    @SerializedName("default") val default: BackgroundWithTextColorsDto,
    @SerializedName("selected") val selected: BackgroundWithTextColorsDto
)
