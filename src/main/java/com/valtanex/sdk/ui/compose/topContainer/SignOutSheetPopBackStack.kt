/*
 * Callback that pops the top entry off the NavController's back stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SignOutSheetPopBackStack(val navController: NavController) : Function0<Unit> {

    override fun invoke() {
        navController.popBackStack()
    }
}
