/*
 * Hands sign-up to the host's BuffSdk.onSignUp callback when one is set; otherwise navigates to
 * the email sign-in route.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.BuffSdk

class CentralSignInEmailAction(private val controller: NavController) : () -> Unit {

    override fun invoke() {

        BuffSdk.onSignUp?.let { callback ->
            callback()
        } ?: controller.navigate(Route.SignInWithEmailRoute.path)
    }
}
