/*
 * Leaderboard colors split into standard and vip component color sets.
 */
package com.valtanex.sdk.models.themes

data class LeaderboardThemeColors(
    val standard: LeaderboardComponentThemeColors,
    val vip: LeaderboardComponentThemeColors
)
