/*
 * From settings, pushes the profile root onto the back stack without pop options.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SettingsProfileNavigate(private val controller: NavController) {
    fun navigateToProfile() {
        controller.navigate(Root2.ProfileRoot.path)
    }
}
