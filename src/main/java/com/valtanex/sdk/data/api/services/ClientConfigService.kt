/*
 * Declares one request that fetches the full client configuration.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.clientconfig.ClientConfigDto
import retrofit2.http.GET

interface ClientConfigService {

    /**
     * The leading slash makes this path start at the host root.
     */
    @GET("/full")
    @UserAuthHeader
    suspend fun getClientConfig(): ClientConfigDto
}
