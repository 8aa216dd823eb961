/*
 * Unwraps the JSON object whose votes key holds a list of VoteResponse.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

data class VotesResponseWrapper(
    @SerializedName("votes")
    val votes:List<VoteResponse>
)
