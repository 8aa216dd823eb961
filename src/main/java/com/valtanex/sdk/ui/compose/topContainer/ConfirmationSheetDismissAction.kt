/*
 * Dismisses a confirmation sheet by replacing everything from the existing FriendsRoot upward with
 * a single fresh FriendsRoot entry.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

class ConfirmationSheetDismissAction(private val controller: NavController):()->Unit {

    override fun invoke() {

        controller.navigate(Root2.FriendsRoot.path) {

            popUpTo(Root2.FriendsRoot.path) {
                inclusive = true   // Removes the root from the back stack
            }
        }
    }
}
