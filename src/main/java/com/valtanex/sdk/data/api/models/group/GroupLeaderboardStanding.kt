/*
 * Gson model of one leaderboard row: points, position and rank as integers, plus the nested user
 * object.
 */
package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

data class GroupLeaderboardStanding(
    @SerializedName("points")
    val points: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("user")
    val user: GroupLeaderboardUser
)
