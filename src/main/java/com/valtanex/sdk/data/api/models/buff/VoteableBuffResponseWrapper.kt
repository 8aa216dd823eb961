/*
 * Unwraps the API envelope whose voteable key holds one VoteableBuffResponse.
 */
package com.valtanex.sdk.data.api.models.buff

import com.google.gson.annotations.SerializedName

data class VoteableBuffResponseWrapper(
    @SerializedName("voteable")
    val data: VoteableBuffResponse,
)
