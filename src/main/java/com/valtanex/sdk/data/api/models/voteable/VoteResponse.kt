/*
 * Gson model of one recorded vote: game, voteable, answer and voter IDs plus its VoteState.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

data class VoteResponse(
    @SerializedName("gameId")
    val gameID: String,
    @SerializedName("voteableId")
    val voteableID: String,
    @SerializedName("answerId")
    val answerID: String,
    @SerializedName("voterId")
    val voterID: String,
    @SerializedName("state")
    val state: VoteState,
    @SerializedName("participationPoints")
    val bonusPoints: Int?
)
