/*
 * Holds optional message strings for individual screen spots; each omitted field defaults to null.
 */
package com.valtanex.sdk.models.config

data class SignUpMessagesConfig(
    val leaderboardBanner: String? = null,
    val settingsTab: String? = null,
    val profileTab: String? = null,
    val friendsTab: String? = null,
    val buffInfoPill: String? = null,
    val reactionsTab: String? = null
)
