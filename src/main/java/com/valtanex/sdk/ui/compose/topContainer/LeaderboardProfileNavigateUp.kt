/*
 * Back action for the leaderboard profile screen that pops one level through navigateUp.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class LeaderboardProfileNavigateUp(private val controller: NavController) {
    fun navigateUp() {
        controller.navigateUp()
    }
}
