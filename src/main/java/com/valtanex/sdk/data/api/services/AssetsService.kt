/*
 * Declares the endpoint that pages through the profile pictures users can choose from.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.assets.AvailableAvatarsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AssetsService {

    /**
     * The leading slash resolves the path from the host root rather than from the base URL's path.
     * A null token leaves the page-token query out.
     */
    @UserAuthHeader
    @GET("/assets/profile-pictures")
    suspend fun getAvailableAvatars(
        @Query("pagination.pageSize") size: Int = DEFAULT_PAGE_SIZE,
        @Query("pagination.pageToken") token: String? = null
    ): AvailableAvatarsResponse

    companion object {
        const val DEFAULT_PAGE_SIZE = 1000
    }
}
