/*
 * Callback that leaves the central sign-in screen, then has BuffsViewModel load its initial buff.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.buffs.BuffsViewModel

internal class SignInSetupCentralSignIn(val controller: NavController, val model: BuffsViewModel) : Function0<Unit> {

    override fun invoke() {
        // With inclusive set, the central sign-in entry itself is popped as well.
        controller.popBackStack(Route.CentralSignInRoute.path, inclusive = true)
        model.loadInitialBuff()
    }
}
