/*
 * Gson models of a stream's sources; only the "web" list is read, and fields stay null when their
 * keys are absent.
 */
package com.valtanex.sdk.data.api.models.stream

import com.google.gson.annotations.SerializedName

/**
 * The sources a stream is played from, by platform.
 */
data class StreamSourceWrapper(
    @SerializedName("web")
    val web: List<StreamSource>?,
)

data class StreamSource(
    @SerializedName("sourceId")
    val sourceId: String?,
)
