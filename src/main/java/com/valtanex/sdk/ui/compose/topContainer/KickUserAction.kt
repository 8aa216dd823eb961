/*
 * Opens the kick-user screen for a selected standing user, with the stream and leaderboard ids
 * fixed at construction.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.models.leaderboard.StandingUser

internal class KickUserAction(
    private val controller: NavController,
    private val streamId: String,
    private val leaderboardId: String,
) : (StandingUser) -> Unit {
    override fun invoke(user: StandingUser) {
        // leaderboardId fills the route's groupId parameter, and only the id is taken from the
        // StandingUser.
        controller.navigate(
            Route.KickUserRoute.kickUserRoute(
                streamId = streamId,
                groupId = leaderboardId,
                userId = user.id
            )
        )
    }

}
