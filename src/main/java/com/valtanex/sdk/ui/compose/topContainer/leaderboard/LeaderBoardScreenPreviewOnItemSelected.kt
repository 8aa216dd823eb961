/*
 * Implements a callback taking a Selection and a standing user that ignores both and returns Unit.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import com.valtanex.sdk.models.leaderboard.StandingUser

import model.Selection

private object LeaderBoardScreenPreviewOnItemSelected : (Selection, StandingUser) -> Unit {
    override fun invoke(selection: Selection, user: StandingUser) = Unit
}
