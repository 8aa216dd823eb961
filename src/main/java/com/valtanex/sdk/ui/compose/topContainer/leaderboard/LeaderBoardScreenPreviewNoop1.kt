/*
 * Provides a callback with no arguments that does nothing and returns Unit.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

private object LeaderBoardScreenPreviewNoop1 : () -> Unit {
    override fun invoke() = Unit
}
