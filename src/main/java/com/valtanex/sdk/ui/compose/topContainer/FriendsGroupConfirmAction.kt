/*
 * Opens the group confirmation screen for a chosen group. It combines the stream root fixed at
 * construction with the group id and confirmation meta supplied on each call, so one instance
 * serves every group under that root.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.component.ConfirmationMeta

internal class FriendsGroupConfirmAction(private val controller: NavController,private val groupRoot:String):(String,ConfirmationMeta)->Unit {

    override fun invoke(groupId:String,meta:ConfirmationMeta) {

        // The meta's toString() text is passed as the route argument.
        controller.navigate(Route.GroupConfirmationRoute.groupConfirmationRoute(
            streamId = groupRoot,
            groupId = groupId,
            meta = meta.toString()))
    }
}
