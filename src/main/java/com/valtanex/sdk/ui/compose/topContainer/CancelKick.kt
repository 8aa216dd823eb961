/*
 * Cancels a kick by popping back through the friends root and pushing a fresh friends root in its
 * place.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class CancelKick(
    private val controller: NavController,
) {
    fun cancel() {
        controller.navigate(Root2.FriendsRoot.path, CancelNavOptions.configureNavigation)
    }
}
