/*
 * Declares the leaderboard profile id navigation argument as a string type.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object LeaderboardProfileIdArg {
    val setArgumentType: NavArgumentBuilder.() -> Unit = {
        type = NavType.StringType
    }
}
