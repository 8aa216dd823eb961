/*
 * Declares the Retrofit endpoints used for onboarding, each tagged with UserAuthHeader. The
 * onboarded check returns a raw Response so callers can read its status code. The other two
 * endpoints return decoded bodies and throw on error statuses.
 */
package com.valtanex.sdk.ui.config.onboarding

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.config.OnboardRequest
import com.valtanex.sdk.data.api.models.config.OnboardResponse
import com.valtanex.sdk.data.api.models.config.WelcomeBuffResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface OnboardingService {
    @POST("onboarding/onboard-user")
    @UserAuthHeader
    suspend fun onboardUser(@Body onboardBody: OnboardRequest): OnboardResponse

    /**
     * Both path values are URL-encoded when they are inserted into the path.
     */
    @GET("onboarding/stream/{streamId}/onboarded/{userId}")
    @UserAuthHeader
    suspend fun checkIfUserOnboarded(
        @Path("streamId") streamId: String,
        @Path("userId") userId: String
    ): Response<Unit>

    @GET("onboarding/welcome-buff/{buffId}")
    @UserAuthHeader
    suspend fun getWelcomeBuff(@Path("buffId") buffId: String): WelcomeBuffResponse
}
