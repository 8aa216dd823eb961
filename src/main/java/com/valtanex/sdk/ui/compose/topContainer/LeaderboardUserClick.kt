/*
 * Opens a tapped standing user's profile, using a fixed default type, the selected leaderboard's
 * id and the user's id.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.models.leaderboard.isValidUser
import model.Selection

internal class LeaderboardUserClick(private val controller: NavController) {
    fun navigateToLeaderboardUser(leaderboard: Selection, user: StandingUser) {
        // A user that fails isValidUser is ignored, so the click does nothing.
        if (user.isValidUser()) {
            controller.navigate(
                Route.LeaderboardProfileRoute.leaderboardProfileRoute(
                    "leaderboard_type_default",
                    leaderboard.id,
                    user.id
                )
            )
        }
    }
}
