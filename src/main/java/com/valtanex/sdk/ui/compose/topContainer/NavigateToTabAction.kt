/*
 * Switches tabs by popping everything through the start destination, leaving the chosen tab alone
 * on the stack with fresh state.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

private val NavigateToTabAction: (NavHostController, Root2) -> Unit = { nav, tab ->
    nav.navigate(tab.path) {
        launchSingleTop = true
        restoreState = false
        popUpTo(
            nav.graph.findStartDestination().id
        ) { inclusive = true }
    }
}
