/*
 * Pops the top back-stack entry when invoked, closing the current screen.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class DismissAction(
    private val controller: NavController
) : () -> Unit {
    override fun invoke() {
        controller.popBackStack()
    }
}
