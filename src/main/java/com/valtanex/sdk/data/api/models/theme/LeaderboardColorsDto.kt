/*
 * Leaderboard colors in two variants, standard and vip, each using the same component shape.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

data class LeaderboardColorsDto(
    @SerializedName("standard") val standard: LeaderboardComponentColorsDto,
    @SerializedName("vip") val vip: LeaderboardComponentColorsDto
)
