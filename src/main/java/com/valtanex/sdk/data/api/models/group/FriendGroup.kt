/*
 * Gson model of a friend group; its groupLeaderboard property is read from the JSON key
 * "leaderboard".
 */
package com.valtanex.sdk.data.api.models.group

import com.google.gson.annotations.SerializedName

data class FriendGroup(
    @SerializedName("id")
    val id: String,
    @SerializedName("leaderboard")
    val groupLeaderboard: GroupLeaderboard,
    @SerializedName("name")
    val name: String
)
