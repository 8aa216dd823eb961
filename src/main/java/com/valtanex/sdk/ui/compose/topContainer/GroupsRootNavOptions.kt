/*
 * Configures a navigation to pop back to and including the friends root; ConfirmationDoneAction
 * uses it.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavOptionsBuilder

internal object GroupsRootNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(Root2.FriendsRoot.path, InclusivePopUp)
    }
}
