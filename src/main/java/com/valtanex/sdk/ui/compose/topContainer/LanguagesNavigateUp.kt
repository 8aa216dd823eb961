/*
 * Back action for the languages screen that delegates to the controller's up navigation.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class LanguagesNavigateUp(private val controller: NavController) {
    fun navigateUp() {
        controller.navigateUp()
    }
}
