package com.valtanex.sdk.ui.theme

/** Leaderboard colors. */
data class LeaderboardColors(
    val standard: LeaderboardComponentColors,
    val vip: LeaderboardComponentColors,
)
