/*
 * Closes a confirmation sheet by resetting navigation to a fresh FriendsRoot. For a join-group
 * confirmation, it then opens that group's join screen.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.component.Destination

internal class ConfirmationSheetAction(
    private val controller: NavController,
    private val meta:ConfirmationMeta,
    private val groupId:String
    ): ()->Unit {

    override fun invoke() {

        controller.navigate(Root2.FriendsRoot.path) {

            popUpTo(Root2.FriendsRoot.path) {
                inclusive = true   // Removes the root from the back stack
            }
        }
        // This runs after the reset, so the join screen sits on top of the new FriendsRoot; any
        // other destination stops at FriendsRoot.
        when(meta.destination) {
            Destination.JOIN_GROUP -> controller.navigate(Route.JoinGroupRoute.joinGroupRoute(groupId))
            else -> Unit
        }
    }
}
