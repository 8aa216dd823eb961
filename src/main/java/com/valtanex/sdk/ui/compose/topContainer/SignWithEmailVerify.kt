/*
 * Takes an entered email and navigates to the verify-email route built for that address, always
 * with the sign-up flag set.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SignWithEmailVerify(val controller: NavController) : Function1<String, Unit> {

    override fun invoke(it: String) {
        controller.navigate(
            Route.VerifySignInEmailRoute.verifySignInEmailRoute(
                email = it,
                isSignup = true,
            )
        )
    }
}
