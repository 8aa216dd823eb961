/*
 * Opens the kick-user screen for a tapped user in the stream given at construction.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.models.leaderboard.StandingUser
import kotlin.jvm.internal.Ref

internal class ProfileUserClick(
    private val controller: NavController,
    private val streamId: String,
    private val ref: Ref.ObjectRef<String>,
) {
    fun navigateToUserProfile(user: StandingUser) {
        // ref.element is read on each click, so any update to the shared ref is used.
        controller.navigate(Route.KickUserRoute.kickUserRoute(streamId, ref.element, user.id))
    }
}
