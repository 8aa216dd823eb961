/*
 * From settings, pushes the central sign-in route with default navigation options.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SettingsSignIn(private val controller: NavController) {
    fun navigateToSignIn() {
        controller.navigate("centralsignin")
    }
}
