/*
 * Provides a second callback with no arguments whose invocation does nothing.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

private object LeaderBoardScreenPreviewNoop2 : () -> Unit {
    override fun invoke() = Unit
}
