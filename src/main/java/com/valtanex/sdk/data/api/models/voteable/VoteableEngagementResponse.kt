/*
 * Holds engagement totals for one voteable within one game, plus per-answer counts.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

/**
 * Cast and counted votes arrive as separate fields, both here and for each answer.
 */
data class VoteableEngagementResponse(
    @SerializedName("voteableId")
    val voteableID: String,
    @SerializedName("gameId")
    val gameID: String,
    @SerializedName("views")
    val views: Int,
    @SerializedName("votesCast")
    val votesCast: Int,
    @SerializedName("votesCounted")
    val votesCounted: Int,
    @SerializedName("perAnswer")
    val perAnswer: List<VoteableEngagementPerAnswer>
)
