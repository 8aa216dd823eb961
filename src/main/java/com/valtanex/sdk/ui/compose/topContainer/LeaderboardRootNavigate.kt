/*
 * From the leaderboard root, pushes the profile root on top of the current stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class LeaderboardRootNavigate(private val controller: NavController) {
    fun navigateToProfile() {
        controller.navigate(Root2.ProfileRoot.path)
    }
}
