/*
 * Navigates to the friends root through GroupsRootLeaderboardNavOptions, which pops the current
 * friends root entry first instead of stacking another.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class GroupsRootLeaderboardAction(
    private val controller: NavController
) : () -> Unit {
    override fun invoke() {
        controller.navigate(
            route = Root2.FriendsRoot.path,
            builder = GroupsRootLeaderboardNavOptions
        )
    }
}
