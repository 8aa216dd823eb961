/*
 * Holds two background-with-text color sets, a default and a selected one.
 */
package com.valtanex.sdk.ui.theme

data class LeaderboardComponentColors(
    val default: BackgroundWithTextColors,
    val selected: BackgroundWithTextColors,
)
