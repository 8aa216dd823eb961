/*
 * After an email change, pops back to the account screen and keeps the account entry itself.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class VerifySignInToAccount(val controller: NavController) : Function0<Unit> {

    override fun invoke() {
        controller.popBackStack(Route.AccountRoute.path, inclusive = false)
    }
}
