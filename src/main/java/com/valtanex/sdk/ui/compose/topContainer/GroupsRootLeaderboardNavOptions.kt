/*
 * Configures a navigation to pop back to the friends root, removing that entry too, via
 * InclusivePopUpStack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavOptionsBuilder

internal object GroupsRootLeaderboardNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Root2.FriendsRoot.path, InclusivePopUpStack)
    }
}
