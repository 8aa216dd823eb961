/*
 * Leaderboard update message whose only field is the id.
 */
package com.valtanex.sdk.data.api.models.socket

import com.google.gson.annotations.SerializedName

data class LeaderboardUpdateSocketMessage(
    @SerializedName("id") val id: String
)
