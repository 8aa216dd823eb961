/*
 * Holds one enabled flag for each navigation tab: leaderboard, profile, friends, chat.
 */
package com.valtanex.sdk.models.config

data class FeaturesConfig(
    val leaderboardNavigationTabConfig: NavigationTabConfig,
    val profileNavigationTabConfig: NavigationTabConfig,
    val friendsNavigationTabConfig: NavigationTabConfig,
    val chatNavigationTabConfig: NavigationTabConfig
)
