/*
 * Pops the top back-stack entry when invoked as a no-argument callback.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class BackAction(
    private val controller: NavController
) : () -> Unit {
    override fun invoke() {
        controller.popBackStack()
    }
}
