package com.valtanex.sdk.data.api.models.voteable

import com.google.gson.annotations.SerializedName

/**
 * Request object to cast an answer for a buff.
 *
 * @property answerId The id of the answer to cast.
 * @property voterId The id of the voter who casts the answer.
 * @property viewedAt When the buff was viewed.
 */
data class CastVoteRequest(
    @SerializedName("answerId") val answerId: String,
    @SerializedName("voterId") val voterId: String,
    @SerializedName("viewedAt") val viewedAt: String
)
