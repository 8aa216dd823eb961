/*
 * Wraps StreamService calls as StreamResult values. Each method makes one service call and maps
 * the response to a full or summary domain model. Any Throwable thrown along the way is logged and
 * returned as a Failure instead of propagating. getStream and getStreamSummary share the same
 * details call, and the list methods share the same list call, differing only in mapping. No state
 * is kept between calls.
 */
package com.valtanex.sdk.data.repositories.stream

import com.valtanex.sdk.data.api.models.stream.StreamResult
import com.valtanex.sdk.data.api.models.util.toDomainModel
import com.valtanex.sdk.data.api.models.util.toSummaryDomainModel
import com.valtanex.sdk.data.api.services.StreamService
import com.valtanex.sdk.models.stream.Stream
import com.valtanex.sdk.models.stream.StreamList
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.models.stream.StreamSummaryList
import logging.ErrorLogger

internal class StreamRepositoryImpl(
    private val streamService: StreamService
) : StreamRepository {

    override suspend fun getStream(id: String): StreamResult<Stream> {
        return try {
            val response = streamService.getStreamDetails(id)
            StreamResult.Success(response.stream.toDomainModel())
        } catch (throwable: Throwable) {
            ErrorLogger.e(throwable, "Fetch stream error")
            StreamResult.Failure(throwable)
        }
    }

    override suspend fun getStreamSummary(id: String): StreamResult<StreamSummary> {
        return try {
            val response = streamService.getStreamDetails(id)
            StreamResult.Success(response.stream.toSummaryDomainModel())
        } catch (throwable: Throwable) {
            ErrorLogger.e(throwable, "Fetch stream error")
            StreamResult.Failure(throwable)
        }
    }

    /**
     * page and pageSize go to the service unchanged, nulls included; this method adds no checks or
     * defaults.
     */
    override suspend fun getStreamList(page: Int?, pageSize: Int?): StreamResult<StreamList> {
        return try {
            val response = streamService.getStreams(page, pageSize)
            StreamResult.Success(response.toDomainModel())
        } catch (throwable: Throwable) {
            ErrorLogger.e(throwable, "Fetch stream list error")
            StreamResult.Failure(throwable)
        }
    }

    override suspend fun getStreamSummaryList(page: Int?, pageSize: Int?): StreamResult<StreamSummaryList> {
        return try {
            val response = streamService.getStreams(page, pageSize)
            StreamResult.Success(response.toSummaryDomainModel())
        } catch (throwable: Throwable) {
            ErrorLogger.e(throwable, "Fetch stream list error")
            StreamResult.Failure(throwable)
        }
    }

    /**
     * Always returns summary models, whichever filters are given.
     */
    override suspend fun getFilteredStreamList(
        query: String?,
        sourceId: String?,
        page: Int?,
        pageSize: Int?
    ): StreamResult<StreamSummaryList> {
        return try {
            // A null sourceId is skipped: no source filter is sent, so results are not restricted
            // by source.
            val filterQuery = sourceId?.let { "source_id:$it" }
            val response = streamService.getFilteredStreams(query, filterQuery, page, pageSize)
            StreamResult.Success(response.toSummaryDomainModel())
        } catch (throwable: Throwable) {
            ErrorLogger.e(throwable, "Fetch stream list error")
            StreamResult.Failure(throwable)
        }
    }
}
