/*
 * Holds one leaderboard entry. Because every parameter has a default, Kotlin emits a no-argument
 * constructor, so Gson keeps the empty or zero value for any field missing from the JSON.
 */
package com.valtanex.sdk.data.api.models.account

import com.google.gson.annotations.SerializedName

data class Standing(
    @SerializedName("leaderboardId")
    val leaderboardId: String = "",
    @SerializedName("entityId")
    val entityId: String = "",
    @SerializedName("totalPoints")
    val totalPoints: Int = 0,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("position")
    val position: Int = 0,
)
