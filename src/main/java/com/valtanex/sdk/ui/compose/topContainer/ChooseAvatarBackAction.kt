/*
 * A back action for avatar choice that pops the current destination from the controller's back
 * stack.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class ChooseAvatarBackAction(private val controller: NavController):()->Unit {

    override fun invoke() {
        controller.popBackStack()
    }

}
