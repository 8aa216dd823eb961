/*
 * Callback that returns to the stream settings screen built for one stream id.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class SignOutSheetStreamSettings(
    val controller: NavController,
    val streamSettingsId: String,
) : Function0<Unit> {

    override fun invoke() {
        // With inclusive set to false, the matching stream settings entry stays and only the
        // entries above it are popped.
        controller.popBackStack(
            Route.StreamSettingsRoute.streamSettingsRoute(streamId = streamSettingsId),
            inclusive = false,
        )
    }
}
