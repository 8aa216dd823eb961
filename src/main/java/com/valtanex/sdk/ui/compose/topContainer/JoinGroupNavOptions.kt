/*
 * Pops the back stack to the leaderboard root and leaves that root entry in place.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavOptionsBuilder

internal object JoinGroupNavOptions {
    val configureNavigation: NavOptionsBuilder.() -> Unit = {
        popUpTo(Root2.LeaderboardRoot.path) { inclusive = false }
    }
}
