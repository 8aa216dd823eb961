/*
 * Pushes the central sign-in route from the leaderboard with no pop options.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class LeaderboardSignIn(private val controller: NavController) {
    fun navigateToSignIn() {
        controller.navigate("centralsignin")
    }
}
