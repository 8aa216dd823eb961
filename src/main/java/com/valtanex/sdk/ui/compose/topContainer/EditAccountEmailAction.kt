/*
 * Takes the email that was entered and opens the verification screen for it, flagged as sign-in
 * rather than sign-up.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class EditAccountEmailAction(private val controller: NavController):(String)->Unit {

    override fun invoke(email: String) {
        controller.navigate(Route.VerifySignInEmailRoute.verifySignInEmailRoute(email = email, isSignup = false))
    }
}
