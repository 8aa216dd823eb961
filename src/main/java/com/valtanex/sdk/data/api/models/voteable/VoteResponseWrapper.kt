/*
 * Unwraps the JSON object holding a single vote under "vote".
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

data class VoteResponseWrapper(
    @SerializedName("vote")
    val vote: VoteResponse
)
