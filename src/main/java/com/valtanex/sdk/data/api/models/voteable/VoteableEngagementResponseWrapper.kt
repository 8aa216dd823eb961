/*
 * Unwraps the JSON object whose engagement key holds a VoteableEngagementResponse.
 */
package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

data class VoteableEngagementResponseWrapper(
    @SerializedName("engagement")
    val engagement:VoteableEngagementResponse
)
