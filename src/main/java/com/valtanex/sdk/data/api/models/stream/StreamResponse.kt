/*
 * Gson model of a single stream: its id, title, optional sources, languages, game ids and
 * lifecycle timestamps typed as Joda DateTime.
 */
package com.valtanex.sdk.data.api.models.stream

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Every timestamp is nullable, so an unset stage such as endedAt arrives as null. Gson does not
 * enforce Kotlin non-null types, so a missing id or title can still be null at runtime.
 */
data class StreamResponse(
    @SerializedName("createdAt")
    val createdAt: DateTime?,
    @SerializedName("updatedAt")
    val updatedAt: DateTime?,
    @SerializedName("deletedAt")
    val deletedAt: DateTime?,
    @SerializedName("endedAt")
    val endedAt: DateTime?,
    @SerializedName("liveAt")
    val liveAt: DateTime?,
    @SerializedName("publishedAt")
    val publishedAt: DateTime?,
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("streamSources")
    val streamSources: StreamSourceWrapper?,
    @SerializedName("languages")
    val languages: List<String>,
    @SerializedName("gameIds")
    val gameIds: List<String>,
)
