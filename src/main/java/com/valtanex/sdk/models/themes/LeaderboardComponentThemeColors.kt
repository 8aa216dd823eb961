/*
 * Background-and-text colors for a leaderboard entry, unselected and selected.
 */
package com.valtanex.sdk.models.themes

data class LeaderboardComponentThemeColors(
    val default: BackgroundWithTextThemeColors,
    val selected: BackgroundWithTextThemeColors
)
