/*
 * Gson model of a list of VOD data items, with pagination that may be null.
 */
package com.valtanex.sdk.data.api.models.buff

import com.valtanex.sdk.data.api.models.stream.Pagination
import com.google.gson.annotations.SerializedName

data class BuffVodListResponse(
    @SerializedName("vods") val vodData: List<VodDataResponse>,
    @SerializedName("pagination") val pagination: Pagination?
)
