/*
 * Opens the group leaderboards screen for the chosen group in the held stream, applying
 * FriendsGroupPopUpBuilder to that navigation.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class FriendsGroupSelectedAction(
    private val controller: NavController,
    private val streamId: String
) : (String, String?) -> Unit {
    override fun invoke(groupId: String, userId: String?) {
        // A null userId is passed to the route builder as an empty string through orEmpty().
        controller.navigate(
            Route.GroupLeaderboardsRoute.groupLeaderboardsRoute(streamId, groupId, userId.orEmpty()),
            FriendsGroupPopUpBuilder
        )
    }

}
