/*
 * Returns to the friends root and, only for a join-group confirmation, then opens the join-group
 * screen for the held stream.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.component.ConfirmationMeta
import com.valtanex.sdk.ui.component.Destination

internal class ConfirmationDoneAction(
    private val controller: NavController,
    private val meta: ConfirmationMeta,
    private val streamId: String
) : () -> Unit {

    override fun invoke() {
        with(controller) {
            // GroupsRootNavOptions pops the existing friends root inclusively, so this replaces
            // that entry instead of stacking a second one above it.
            navigate(route = Root2.FriendsRoot.path, builder = GroupsRootNavOptions)
            // Any other destination ends on the fresh friends root, while JOIN_GROUP pushes the
            // join-group route on top of it.
            if (meta.destination == Destination.JOIN_GROUP) {
                navigate(
                    Route.JoinGroupRoute.joinGroupRoute(
                        streamId = streamId
                    )
                )
            }
        }
    }
}
