/*
 * Declares the stream listing and detail requests. Two of them list the same "streams" path with
 * different query sets.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.stream.StreamListResponse
import com.valtanex.sdk.data.api.models.stream.StreamResponseWrapper
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamService {
    /**
     * Any null argument leaves its query out of the URL. Page size goes under "size" here.
     */
    @GET("streams")
    @UserAuthHeader
    suspend fun getFilteredStreams(
        @Query("title") streamTitle: String?,
        @Query("filter") providerId: String?,
        @Query("page") page: Int?,
        @Query("size") size: Int?,
    ): StreamListResponse

    /**
     * Unlike getFilteredStreams, page size goes under "pagination.pageSize".
     */
    @GET("streams")
    @UserAuthHeader
    suspend fun getStreams(
        @Query("page") page: Int?,
        @Query("pagination.pageSize") size: Int?,
    ): StreamListResponse

    /**
     * Fetches one stream's details inside StreamResponseWrapper.
     */
    @UserAuthHeader
    @GET("streams/{streamId}")
    suspend fun getStreamDetails(
        @Path("streamId") streamId: String
    ): StreamResponseWrapper
}
