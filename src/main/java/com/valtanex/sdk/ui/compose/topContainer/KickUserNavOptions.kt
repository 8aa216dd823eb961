/*
 * Options for the return after a kick, popping up to and including the friends root.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavOptionsBuilder

internal object KickUserNavOptions {
    val configureNavigation: NavOptionsBuilder.() -> Unit = {
        popUpTo(Root2.FriendsRoot.path, InclusivePopUpTo.setInclusive)
    }
}
