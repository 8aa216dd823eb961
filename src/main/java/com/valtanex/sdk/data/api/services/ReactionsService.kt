/*
 * Declares the requests that load a stream's reaction configuration and send reactions to it.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.reactions.ReactionsConfigDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ReactionsService {

    /**
     * Both paths start with a slash, so they resolve from the host root.
     */
    @GET("/streams/{streamId}/reactions")
    @UserAuthHeader
    suspend fun getReactions(@Path("streamId") streamId: String): ReactionsConfigDto

    /**
     * The list of reaction ids is itself the request body. The call yields only a status Response.
     */
    @POST("/streams/{streamId}/reactions/send")
    @UserAuthHeader
    suspend fun sendReaction(
        @Path("streamId") streamId: String,
        @Body reactionIds: List<String>
    ): Response<Unit>
}
