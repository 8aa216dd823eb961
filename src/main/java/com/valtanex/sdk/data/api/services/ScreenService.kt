/*
 * Declares the screen requests: register a screen, then fetch its data by id or by secret. None of
 * these requests carry the @UserAuthHeader marker.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.models.screen.CreateScreenRequest
import com.valtanex.sdk.data.api.models.screen.ScreenDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ScreenService {

    @GET("screens/{id}")
    suspend fun getScreenDataFromScreenId(@Path("id") screenId: String): ScreenDataResponse

    @POST("screens")
    suspend fun registerScreen(@Body createScreenRequest: CreateScreenRequest): ScreenDataResponse

    /**
     * The deviceId argument fills the {secret} path segment, and Retrofit escapes it by default.
     */
    @GET("screens/secret/{secret}")
    suspend fun getScreen(@Path("secret") deviceId: String): ScreenDataResponse
}
