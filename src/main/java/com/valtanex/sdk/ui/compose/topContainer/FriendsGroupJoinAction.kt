/*
 * Opens the join screen for the group id captured when the action was built, pushing it onto the
 * current stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class FriendsGroupJoinAction(private val controller:NavController,private val groupId:String):()->Unit {

    override fun invoke() {
        controller.navigate(Route.JoinGroupRoute.joinGroupRoute(groupId))
    }
}
