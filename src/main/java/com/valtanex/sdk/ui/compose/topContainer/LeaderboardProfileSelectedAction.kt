/*
 * Opens a user's stream leaderboard profile under a fixed group leaderboard type, and does nothing
 * when the user id is empty.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class LeaderboardProfileSelectedAction(
    private val controller: NavController
) : (String, String) -> Unit {
    override fun invoke(userId: String, leaderBoardId: String) {
        // Only open a profile when a user is selected
        if (userId.isNotEmpty()) {
            // Arguments are positional: the literal type, then the leaderboard id, then the user
            // id, so ("u1", "lb9") yields a route built from the type, "lb9", "u1".
            controller.navigate(
                Route.StreamLeaderboardProfileRoute.streamLeaderboardProfileRoute(
                    "leaderboard_type_group",
                    leaderBoardId,
                    userId
                )
            )
        }
    }
}
