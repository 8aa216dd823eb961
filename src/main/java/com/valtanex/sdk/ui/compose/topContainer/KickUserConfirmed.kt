/*
 * Carries out a confirmed kick by asking the group view model to remove the user, then returning
 * to a freshly pushed friends root.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController
import com.valtanex.sdk.ui.group.GroupViewModel

internal class KickUserConfirmed(
    private val model: GroupViewModel,
    private val userId: String,
    private val controller: NavController,
) {
    fun confirm() {
        model.kickUser(userId)
        controller.navigate(Root2.FriendsRoot.path, KickUserNavOptions.configureNavigation)
    }
}
