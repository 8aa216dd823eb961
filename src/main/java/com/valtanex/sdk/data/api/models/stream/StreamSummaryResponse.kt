package com.valtanex.sdk.data.api.models.stream

import com.google.gson.annotations.SerializedName

/**
 * The summary the service returns for a stream.
 */
data class StreamSummaryResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("gameIds")
    val gameIds: List<String>?,
)
