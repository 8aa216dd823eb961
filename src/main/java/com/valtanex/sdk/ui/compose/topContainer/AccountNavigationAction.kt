/*
 * Navigates to the "account" route when invoked, so it can serve as any no-argument click
 * callback.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavController

internal class AccountNavigationAction(
    private val controller: NavController
) : () -> Unit {
    override fun invoke() {
        controller.navigate(
            "account"
        )
    }

}
