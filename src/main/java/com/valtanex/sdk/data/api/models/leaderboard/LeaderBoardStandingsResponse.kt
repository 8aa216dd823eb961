/*
 * Gson maps a response's "standings" array into a list of LeaderBoardStanding and pairs it with
 * the "pagination" object from the same body.
 */
package com.valtanex.sdk.data.api.models.leaderboard

import com.valtanex.sdk.data.api.models.stream.Pagination
import com.google.gson.annotations.SerializedName

data class LeaderBoardStandingsResponse(
        @SerializedName("standings") val standings: List<LeaderBoardStanding>,
        @SerializedName("pagination") val pagination: Pagination
)
