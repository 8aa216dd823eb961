package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavOptionsBuilder

/**
 * Shared options builder that clears FriendsRoot from the back stack during navigation.
 */
internal object FriendsGroupPopUpBuilder : (NavOptionsBuilder) -> Unit {

    override fun invoke (options: NavOptionsBuilder ){

        options.popUpTo(Root2.FriendsRoot.path) {
            inclusive = true // Ensures FriendsRoot is removed from the back stack
        }
    }
}
