package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class PrivacyPolicyNavigateUp(private val controller: NavController) {
    /**
     * Back from the privacy policy screen.
     */
    fun navigateUp() {
        controller.navigateUp()
    }
}
