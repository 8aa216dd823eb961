/*
 * Gson envelope whose JSON object holds one stream under the stream key.
 */
package com.valtanex.sdk.data.api.models.stream

import com.google.gson.annotations.SerializedName

data class StreamResponseWrapper(
    @SerializedName("stream")
    val stream: StreamResponse,
)
