/*
 * Holds the leaderboard, profile, friends and chat tab settings nested in the sdk features
 * section.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.annotations.SerializedName

/**
 * Every tab is nullable, so an absent key leaves it unset.
 */
data class FeaturesConfigDto(
    @SerializedName("leaderboard")
    val leaderboardNavigationTabConfig: NavigationTabConfigDto?,
    @SerializedName("profile")
    val profileNavigationTabConfig: NavigationTabConfigDto?,
    @SerializedName("friends")
    val friendsNavigationTabConfig: NavigationTabConfigDto?,
    @SerializedName("chat")
    val chatNavigationTabConfig: NavigationTabConfigDto?
)
