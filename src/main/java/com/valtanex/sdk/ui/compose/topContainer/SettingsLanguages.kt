/*
 * From settings, opens the languages screen for the stream id given at construction.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SettingsLanguages(private val controller: NavController, private val streamId: String) {
    fun navigateToLanguages() {
        controller.navigate(Route.StreamLanguagesRoute.streamLanguagesRoute(streamId))
    }
}
