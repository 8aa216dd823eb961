/*
 * Pairs a leaderboard Selection with an optional snack bar for it.
 */
package com.valtanex.sdk.ui.leaderboard

import model.Selection

data class LeaderboardUiModel(
    val leaderboard: Selection,
    val snackBar: LeaderboardSnackBar?
)
