/*
 * Adds one derived FeaturesConfig flag; Java callers reach it through SdkConfigKt.
 */
@file:JvmName("SdkConfigKt")

package com.valtanex.sdk.models.config

/**
 * True only when leaderboard, profile and friends tabs are all disabled; the chat tab is not
 * checked.
 */
internal val FeaturesConfig.isOnlySettings: Boolean
    get() = !leaderboardNavigationTabConfig.enabled &&
            !profileNavigationTabConfig.enabled &&
            !friendsNavigationTabConfig.enabled
