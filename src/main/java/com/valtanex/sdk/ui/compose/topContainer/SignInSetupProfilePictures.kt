/*
 * Callback that pushes the profile pictures route onto the given NavController's back stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SignInSetupProfilePictures(val controller: NavController) : Function0<Unit> {

    override fun invoke() {
        controller.navigate(Route.ProfilePicturesRoute.path)
    }
}
