/*
 * Maps stream API responses onto domain models, either as full streams or as lighter summaries.
 * List mappers convert each stream with the matching single-stream mapper. Pagination becomes
 * Metadata carrying only a next-page token.
 */
package com.valtanex.sdk.data.api.models.util

import com.valtanex.sdk.data.api.models.stream.Pagination
import com.valtanex.sdk.data.api.models.stream.StreamListResponse
import com.valtanex.sdk.data.api.models.stream.StreamResponse
import com.valtanex.sdk.models.Metadata
import com.valtanex.sdk.models.stream.Stream
import com.valtanex.sdk.models.stream.StreamList
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.models.stream.StreamSummaryList

// region Pagination
internal fun Pagination.toDomainModel(): Metadata {
    // `previous` is always null because only the next-page token is read from Pagination.
    return Metadata(
        previous = null,
        next = nextPageToken
    )
}
// endregion

// region StreamList
internal fun StreamListResponse.toSummaryDomainModel(): StreamSummaryList {
    // A null stream list becomes an empty list, and null pagination leaves metadata null.
    return StreamSummaryList(
        data = streams?.map { it.toSummaryDomainModel() } ?: emptyList(),
        metadata = pagination?.toDomainModel()
    )
}

internal fun StreamListResponse.toDomainModel(): StreamList {
    return StreamList(
        data = streams?.map { it.toDomainModel() } ?: emptyList(),
        metadata = pagination?.toDomainModel()
    )
}
// endregion

// region Stream
internal fun StreamResponse.toSummaryDomainModel(): StreamSummary {
    // Missing createdAt and liveAt become 0, while the other timestamps stay null. The source id
    // is the first web source's, or null when there is none.
    return StreamSummary(
        createdAt = createdAt?.millis ?: 0,
        updatedAt = updatedAt?.millis,
        deletedAt = deletedAt?.millis,
        endedAt = endedAt?.millis,
        liveAt = liveAt?.millis ?: 0,
        publishedAt = publishedAt?.millis,
        id = id,
        title = title,
        streamSourceId = streamSources?.web?.getOrNull(0)?.sourceId,
        gameIds = gameIds
    )
}

/**
 * Repeats the summary mapping and adds `languages`, so field changes must be made in both.
 */
internal fun StreamResponse.toDomainModel(): Stream {
    return Stream(
        createdAt = createdAt?.millis ?: 0,
        updatedAt = updatedAt?.millis,
        deletedAt = deletedAt?.millis,
        endedAt = endedAt?.millis,
        liveAt = liveAt?.millis ?: 0,
        publishedAt = publishedAt?.millis,
        id = id,
        title = title,
        streamSourceId = streamSources?.web?.getOrNull(0)?.sourceId,
        languages = languages,
        gameIds = gameIds,
    )
}
// endregion
