/*
 * Gson model that pairs the "voteables" list with a "vod" object. vodData is nullable, so a
 * response may carry no VOD.
 */
package com.valtanex.sdk.data.api.models.buff

import com.google.gson.annotations.SerializedName

data class BuffVodVoteablesListResponse(
    @field:SerializedName("voteables")
    val voteables: List<VoteableBuffResponse>,

    @field:SerializedName("vod")
    val vodData: VodDataResponse?
)
