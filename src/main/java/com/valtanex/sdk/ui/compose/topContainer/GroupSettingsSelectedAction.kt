/*
 * Opens the settings screen for the given group id within the stream held by this action, as a
 * one-argument callback.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class GroupSettingsSelectedAction(
    private val controller: NavController,
    private val streamId: String
) : (String) -> Unit {
    override fun invoke(id: String) {
        controller.navigate(
            Route.GroupSettingsRoute.groupSettingsRoute(
                streamId = streamId,
                groupId = id
            )
        )
    }
}
