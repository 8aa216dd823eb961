/*
 * Gson wrapper exposing the JSON "leaderboard" object as a Leaderboard.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.valtanex.sdk.models.leaderboard.Leaderboard
import com.google.gson.annotations.SerializedName

data class LeaderBoardResponse(
    @SerializedName("leaderboard")
    val leaderboard: Leaderboard
)
