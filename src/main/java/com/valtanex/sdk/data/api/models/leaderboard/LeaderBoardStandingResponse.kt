/*
 * Wraps a single LeaderBoardStanding that Gson reads from the JSON "standing" key.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderBoardStandingResponse(
        @SerializedName("standing") val leaderBoardStanding: LeaderBoardStanding
)
