/*
 * Gson model for one page of streams; both fields are nullable, so callers must handle a missing
 * cursor or list.
 */
package com.valtanex.sdk.data.api.models.stream

import com.google.gson.annotations.SerializedName

data class StreamListResponse(
    @SerializedName("pagination")
    val pagination: Pagination?,
    @SerializedName("streams")
    val streams: List<StreamResponse>?,
)
