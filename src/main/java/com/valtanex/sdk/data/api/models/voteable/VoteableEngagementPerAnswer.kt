/*
 * Carries the vote counts for a single answer, matched to it by answerId.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

data class VoteableEngagementPerAnswer(
    @SerializedName("answerId")
    val answerID : String,
    @SerializedName("votesCast")
    val votesCast : Int,
    @SerializedName("votesCounted")
    val votesCounted : Int
)
