/*
 * Opens the group confirmation screen for a group in the held stream, carrying the confirmation
 * details inside the route.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.component.ConfirmationMeta

internal class GroupConfirmationAction(
    private val controller: NavController,
    private val streamId: String,
) : (String, ConfirmationMeta) -> Unit {
    /**
     * The meta travels as its toString() text, so changing ConfirmationMeta's toString changes
     * what the route carries.
     */
    override fun invoke(id: String, meta: ConfirmationMeta) {
        controller.navigate(
            Route.GroupConfirmationRoute.groupConfirmationRoute(
                streamId = streamId,
                groupId = id,
                meta = meta.toString()
            )
        )
    }
}
