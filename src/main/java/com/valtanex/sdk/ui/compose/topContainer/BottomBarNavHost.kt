/*
 * Builds the navigation host for the bottom-bar screens: it picks the start route from the
 * features config, pads the host by the scaffold padding, and registers each feature's
 * destinations into one graph. The callbacks and flags passed in are forwarded to the graph
 * builders, so leaderboard, sign-in and settings screens share the same navController and auth
 * outcome handlers.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.valtanex.sdk.models.config.FeaturesConfig
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import org.koin.core.component.KoinComponent

@Composable
private fun BottomBarNavHost(navController: NavHostController, config: FeaturesConfig?, isTabEnabled: Boolean, padding: PaddingValues, route: String, component: KoinComponent, showLeaderboard: Boolean, onLeaderboardClosed: () -> Unit, isSignedIn: Boolean, isGuest: Boolean, onAuthSuccess: () -> Unit, onAuthCancel: () -> Unit, model: BuffsViewModel) {
    NavHost(
        navController = navController,
        startDestination = resolveNavigationTabRoute(config, isTabEnabled).path,
        modifier = Modifier.Companion.padding(padding)
    ) {
        // Each builder receives this NavGraphBuilder as its first argument and adds its
        // destinations to it; registration order does not set the start route.
        addLeaderboardGraph(
            this,
            navController,
            route,
            component,
            showLeaderboard,
            onLeaderboardClosed
        )
        addFriendsGraph(
            this,
            navController,
            route,
            component,
            padding,
            isSignedIn,
            showLeaderboard,
            isGuest,
            onLeaderboardClosed
        )
        addAccountGraph(this, navController, route, component)
        addSettingsGraph(
            this,
            navController,
            route,
            component,
            padding,
            isSignedIn,
            showLeaderboard,
            onAuthSuccess,
            onAuthCancel
        )
        addConfirmationSheet(this, navController, padding, route)
        addSignWithEmail(this, navController, component, route, onAuthSuccess, onAuthCancel)
        addCentralSignIn(this, navController, onAuthSuccess, onAuthCancel)
        addVerifySignInEmail(this, navController, route, component)
        addTermsOfService(this, navController, component)
        addPrivacyPolicy(this, navController, component)
        addSignInSetup(this, navController, component, model)
        addKickUserConfirmationSheet(this, navController, padding, route, component)
    }
}
