/*
 * A navigation callback that pops the current destination off the controller's back stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

class CentralSignInPopBackAction(private val controller: NavController) : () -> Unit {

    override fun invoke() {
        controller.popBackStack()
    }

}
