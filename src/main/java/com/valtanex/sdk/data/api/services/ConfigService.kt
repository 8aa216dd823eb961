/*
 * Declares the request that fetches a stream's configuration.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.config.StreamConfig
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ConfigService {

    /**
     * The fixed Accept header asks for version 2.0.0 of the config on every call.
     */
    @GET("stream-config/{streamId}")
    @UserAuthHeader
    @Headers("Accept: version=2.0.0")
    suspend fun getStreamConfig(
        @Path("streamId") streamId: String
    ): StreamConfig
}
