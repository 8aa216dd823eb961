/*
 * From settings, pushes the sign-out confirmation screen rather than signing out here.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SettingsSignOut(private val controller: NavController) {
    fun navigateToSignOut() {
        controller.navigate("account/signout/confirmation")
    }
}
