/*
 * Opens the profile pictures screen on top of the current back stack whenever it is invoked.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

class EditAccountProfilePicturesAction(private val controller:NavController):()->Unit {

    override fun invoke() {
        controller.navigate(Route.ProfilePicturesRoute.path)
    }

}
