/*
 * After a sign-up code is verified, pushes the sign-in setup route onto the back stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class VerifySignInToSignInSetup(val controller: NavController) : Function0<Unit> {

    override fun invoke() {
        controller.navigate(Route.SignInSetupRoute.path)
    }
}
