/*
 * Implements a click handler for a standing user that ignores the user and does nothing.
 */
package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import com.valtanex.sdk.models.leaderboard.StandingUser

internal object LeaderBoardItemPreviewOnUserClick : (StandingUser) -> Unit {
    override fun invoke(user: StandingUser) {
        // No-op
    }
}
