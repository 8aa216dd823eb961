/*
 * Holds one stream's identifiers, title, linked game ids and timestamps; createdAt and liveAt are
 * the only times that can't be null.
 */
package com.valtanex.sdk.models.stream

/**
 * Callers may omit the last three properties, which default to null, false and null.
 */
data class StreamSummary(
    val createdAt: Long,
    val updatedAt: Long?,
    val deletedAt: Long?,
    val endedAt: Long?,
    val liveAt: Long,
    val publishedAt: Long?,
    val id: String,
    val title: String,
    val streamSourceId: String?,
    val gameIds: List<String>,
    val screenId: String? = null,
    val isSecondScreen: Boolean = false,
    val qrContent: String? = null
)
