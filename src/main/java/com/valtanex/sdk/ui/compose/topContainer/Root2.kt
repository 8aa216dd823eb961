package com.valtanex.sdk.ui.compose.topContainer

/**
 * Root2
 *
 * Sealed class for defining navigation roots in the application.
 * Each root prefixes its own set of routes.
 */
internal sealed class Root2(val path: String) {
    /**
     * Each root's path becomes the first segment of every route resolved against it.
     */
    object LeaderboardRoot : Root2("leaderboardroot") {
        /**
         * Keys
         */
        const val defaultTypeKey = "leaderboard_type_default"
        /**
         * The group key sits next to the default key in the same root, so the two values have to
         * stay different.
         */
        const val groupTypeKey = "leaderboard_type_group"
    }

    object ProfileRoot : Root2("profileroot")

    object FriendsRoot : Root2("friendsroot")

    object SettingsRoot : Root2("settingsroot")
}
