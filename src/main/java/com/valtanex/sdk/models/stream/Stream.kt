/*
 * Immutable stream record with ids, title, language and game lists, and lifecycle timestamps.
 */
package com.valtanex.sdk.models.stream

/**
 * Only creation and live times are required; the other timestamps and the source id may be null.
 */
data class Stream(
    val createdAt: Long,
    val updatedAt: Long?,
    val deletedAt: Long?,
    val endedAt: Long?,
    val liveAt: Long,
    val publishedAt: Long?,
    val id: String,
    val title: String,
    val streamSourceId: String?,
    val languages: List<String>,
    val gameIds: List<String>,
)
