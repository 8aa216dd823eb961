/*
 * Holds a leaderboard snack bar's colour, optional icon, text and bits.
 */
package com.valtanex.sdk.ui.leaderboard

data class LeaderboardSnackBar(
    val backgroundColor: Long,
    val iconRes: Int? = null,
    val text: Int,
    val bits: Int? = null
)
