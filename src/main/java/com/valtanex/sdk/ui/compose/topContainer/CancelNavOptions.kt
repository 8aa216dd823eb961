/*
 * Navigation options that clear the back stack down to and including the friends root entry.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavOptionsBuilder

internal object CancelNavOptions {
    val configureNavigation: NavOptionsBuilder.() -> Unit = {
        popUpTo(Root2.FriendsRoot.path, CancelInclusivePopUpTo.setInclusive)
    }
}
