package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

/**
 * Leaderboard user model
 */
data class GroupLeaderboardUser(
    @SerializedName("displayName") val displayName: String,
    @SerializedName("id") val id: String,
    @SerializedName("profilePicture") val profilePicture: String
)
