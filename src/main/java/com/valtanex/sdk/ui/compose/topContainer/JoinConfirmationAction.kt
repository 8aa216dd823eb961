/*
 * Opens the confirmation screen with the given ConfirmationMeta passed as its toString() text; no
 * stream or group id goes into this route.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.component.ConfirmationMeta

internal class JoinConfirmationAction(
    private val controller: NavController
) : (ConfirmationMeta) -> Unit {

    override fun invoke(meta: ConfirmationMeta) {
        controller.navigate(
            Route.ConfirmationRoute.confirmationRoute(meta = meta.toString())
        )
    }

}
