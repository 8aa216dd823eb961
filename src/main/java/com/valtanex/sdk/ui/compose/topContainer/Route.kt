/*
 * Defines route templates and the builders that fill them in. Each object passes a path template
 * to the constructor, with brace placeholders such as {streamId}. Its builder function puts the
 * real values into the same segments, giving a concrete path. resolve joins a Root2 path and a
 * route path with a slash to form the full navigation string. Every builder joins its arguments
 * into the string as they are. Each value therefore has to fit inside one path segment, because a
 * slash in it would add segments.
 */
package com.valtanex.sdk.ui.compose.topContainer

/**
 * Route
 *
 * Sealed class for defining routes in the application.
 * Each root has its own set of routes.
 */
internal sealed class Route(val path: String) {
    /**
     * These fragments match pieces of the longer templates below. For example, groupPath and
     * channelPath match the middle of ChatRoute's template, and confirmationPath is the same text
     * as ConfirmationRoute's path.
     */
    companion object {
        // Arg paths
        const val streamPath = "stream/{streamId}"
        const val groupPath = "groups/{groupId}"
        const val channelPath = "groups/{groupId}/channel/{channelId}"
        const val kickUserPath = "kickuser/{userId}"
        const val confirmationPath = "confirmation/{confirmationMeta}"
    }

    /**
     * Navigation paths (resolve later with root)
     */
    fun resolve(root: Root2): String = "${root.path}/$path"

    // Account root

    /**
     * Create Account (Central Sign In)
     */
    object CentralSignInRoute : Route("centralsignin") {
        /**
         * Returns the template unchanged, since it has no placeholders. The result is not prefixed
         * with a root; call resolve for the prefixed form.
         */
        val centralSignInRoute get() = path
    }

    /**
     * Sign In Options
     */
    object SignInSetupRoute : Route("signinsetup") {
        val signInSetupRoute get() = path
    }

    /**
     * Sign In With Email
     */
    object SignInWithEmailRoute : Route("signinwithemail") {
        val signInWithEmailRoute get() = path
    }

    /**
     * Verify Sign In Email
     */
    object VerifySignInEmailRoute : Route("verifysigninemail/{email}/{isSignup}") {
        /**
         * The Boolean is written as its toString text, so verifySignInEmailRoute("a", true) gives
         * "verifysigninemail/a/true". The arguments must keep the order of {email}/{isSignup} in
         * the template.
         */
        fun verifySignInEmailRoute(email: String, isSignup: Boolean): String =
            "verifysigninemail/$email/$isSignup"
    }

    /**
     * Account Settings
     */
    object AccountRoute : Route("account") {
        val accountRoute get() = path
    }

    /**
     * Profile Pictures
     */
    object ProfilePicturesRoute : Route("account/profilepictures") {
        val profilePicturesRoute get() = path
    }

    /**
     * Sign Out Confirmation
     */
    object SignOutConfirmationRoute : Route("account/signout/confirmation") {
        val signOutConfirmationRoute get() = path
    }

    // Stream root

    /**
     * Stream Groups
     */
    object StreamGroupsRoute : Route("stream/{streamId}/groups") {
        /**
         * streamGroupsRoute("s1") gives "stream/s1/groups", the same string as the template with
         * {streamId} filled in.
         */
        fun streamGroupsRoute(streamId: String): String =
            "stream/$streamId/groups"
    }

    /**
     * Stream Group Channel
     */
    object ChatRoute : Route("stream/{streamId}/groups/{groupId}/channel/{channelId}/chat") {
        /**
         * The arguments fill the template in the order stream, group, channel. chatRoute("s", "g",
         * "c") gives "stream/s/groups/g/channel/c/chat".
         */
        fun chatRoute(streamId: String, groupId: String, channelId: String): String =
            "stream/$streamId/groups/$groupId/channel/$channelId/chat"
    }

    /**
     * Group Leaderboards
     */
    object GroupLeaderboardsRoute :
        Route("stream/{streamId}/groups/{groupId}/leaderboards") {
        /**
         * channelId is not a segment of the template; it is added after the path as a query
         * string. groupLeaderboardsRoute("s", "g", "c") gives
         * "stream/s/groups/g/leaderboards?channelId=c".
         */
        fun groupLeaderboardsRoute(streamId: String, groupId: String, channelId: String): String =
            "stream/$streamId/groups/$groupId/leaderboards?channelId=$channelId"
    }

    /**
     * Stream Group Leaderboard Profile
     */
    object StreamLeaderboardProfileRoute :
        Route("stream/{streamId}/groups/leaderboards/{leaderboardType}/{leaderboardId}/profile/{profileId}") {
        fun streamLeaderboardProfileRoute(leaderboardType: String, leaderboard: String, user: String): String =
            "stream/{streamId}/groups/leaderboards/$leaderboardType/$leaderboard/profile/$user"
    }

    /**
     * Group Settings
     */
    object GroupSettingsRoute : Route("stream/{streamId}/groups/{groupId}/settings") {
        fun groupSettingsRoute(streamId: String, groupId: String): String =
            "stream/$streamId/groups/$groupId/settings"
    }

    /**
     * Group Confirmation Route
     */
    object GroupConfirmationRoute :
        Route("stream/{streamId}/groups/{groupId}/confirmation/{confirmationMeta}") {
        /**
         * meta becomes the {confirmationMeta} segment, so it must not contain a slash.
         */
        fun groupConfirmationRoute(streamId: String, groupId: String, meta: String): String =
            "stream/$streamId/groups/$groupId/confirmation/$meta"
    }

    /**
     * For Join Group Route
     */
    object JoinGroupRoute : Route("stream/{streamId}/groups/join") {
        fun joinGroupRoute(streamId: String): String =
            "stream/$streamId/groups/join"
    }

    /**
     * Kick User Route
     */
    object KickUserRoute : Route("stream/{streamId}/groups/{groupId}/kickuser/{userId}") {
        /**
         * The userId segment follows the same kickuser/{userId} pattern as kickUserPath, but it
         * sits under the stream and group prefix.
         */
        fun kickUserRoute(streamId: String, groupId: String, userId: String): String =
            "stream/$streamId/groups/$groupId/kickuser/$userId"
    }

    // Stream root

    /**
     * Stream Languages Route
     */
    object StreamLanguagesRoute : Route("stream/{streamId}/languages") {
        fun streamLanguagesRoute(streamId: String): String =
            "stream/$streamId/languages"
    }

    /**
     * Stream Leaderboards
     */
    object StreamLeaderboardsRoute :
        Route("stream/{streamId}/leaderboards") {
        fun streamLeaderboardsRoute(streamId: String): String =
            "stream/$streamId/leaderboards"
    }

    /**
     * Stream Leaderboard Profile
     */
    object LeaderboardProfileRoute :
        Route("leaderboards/{leaderboardType}/{leaderboardId}/profile/{profileId}") {
        /**
         * Unlike StreamLeaderboardProfileRoute, this path has no stream prefix.
         * leaderboardProfileRoute("t", "l", "u") gives "leaderboards/t/l/profile/u".
         */
        fun leaderboardProfileRoute(leaderboardType: String, leaderboard: String, user: String): String =
            "leaderboards/$leaderboardType/$leaderboard/profile/$user"
    }

    /**
     * Stream Settings Route
     */
    object StreamSettingsRoute : Route("stream/{streamId}/settings") {
        fun streamSettingsRoute(streamId: String): String =
            "stream/$streamId/settings"
    }

    /**
     * Confirmation Route
     */
    object ConfirmationRoute : Route("confirmation/{confirmationMeta}") {
        /**
         * confirmationRoute("m") gives "confirmation/m". This is the unprefixed form of
         * GroupConfirmationRoute.
         */
        fun confirmationRoute(meta: String): String =
            "confirmation/$meta"

    }

    /**
     * Privacy policy Route
     */
    object PrivacyPolicyRoute : Route("privacypolicy") {
        /**
         * Like the other parameterless routes, this returns the bare template, and resolve adds
         * the root.
         */
        val privacyPolicyRoute get() = path
    }

    /**
     * Terms of service Route
     */
    object TermsOfServiceRoute : Route("termsofservice") {
        val termsOfServiceRoute get() = path
    }
}
