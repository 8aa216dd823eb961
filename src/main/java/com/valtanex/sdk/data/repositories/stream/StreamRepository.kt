/*
 * Declares the suspending stream lookups, each returning its model inside a StreamResult.
 * StreamProvider calls only the summary and filtered methods.
 */
package com.valtanex.sdk.data.repositories.stream

import com.valtanex.sdk.data.api.models.stream.StreamResult
import com.valtanex.sdk.models.stream.Stream
import com.valtanex.sdk.models.stream.StreamList
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.models.stream.StreamSummaryList

interface StreamRepository {
    suspend fun getFilteredStreamList(
        title: String?,
        providerId: String?,
        page: Int?,
        size: Int?
    ): StreamResult<StreamSummaryList>
    suspend fun getStreamSummary(streamId: String): StreamResult<StreamSummary>
    suspend fun getStreamSummaryList(page: Int?, size: Int?): StreamResult<StreamSummaryList>

    /**
     * Returns the full Stream model rather than a StreamSummary.
     */
    suspend fun getStream(streamId: String): StreamResult<Stream>
    suspend fun getStreamList(page: Int?, size: Int?): StreamResult<StreamList>
}
