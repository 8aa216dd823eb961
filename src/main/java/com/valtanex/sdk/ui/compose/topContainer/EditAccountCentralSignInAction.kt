/*
 * An edit-account action that pushes the central sign-in route onto the current back stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class EditAccountCentralSignInAction(private val controller: NavController): ()->Unit {

    override fun invoke() {
        controller.navigate(Route.CentralSignInRoute.path)
    }

}
