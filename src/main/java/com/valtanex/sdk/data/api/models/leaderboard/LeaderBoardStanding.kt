/*
 * Gson-mapped standing entry; the JSON "method" says how the Standing should be read, e.g. RANKED
 * or PERCENTILE.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderBoardStanding(
    @SerializedName("leaderboardId")
    val leaderboardId: String,
    @SerializedName("entityId")
    val entityId: String,
    @SerializedName("method")
    val standingMethod: StandingMethod,
    @SerializedName("standing")
    val standing: Standing
)
