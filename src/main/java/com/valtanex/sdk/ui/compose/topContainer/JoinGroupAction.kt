/*
 * Opens a group's leaderboards for the stream id given at construction, keeping the leaderboard
 * root but clearing the screens above it.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class JoinGroupAction(private val controller: NavController, private val streamId: String) {
    fun navigateToJoinGroup(groupId: String, joinGroup: String?) {
        // A null joinGroup is passed to the route as an empty string.
        controller.navigate(
            Route.GroupLeaderboardsRoute.groupLeaderboardsRoute(streamId, groupId, joinGroup.orEmpty()),
            JoinGroupNavOptions.configureNavigation
        )
    }

}
