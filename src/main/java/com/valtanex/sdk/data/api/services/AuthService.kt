/*
 * Declares the sign-in endpoints: anonymous sign-in, asking for an email one-time code, and
 * trading that code for a login response.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.SkipRefreshToken
import com.valtanex.sdk.data.api.models.auth.SignInAnonymouslyRequest
import com.valtanex.sdk.data.api.models.auth.SignInAnonymouslyResponse
import com.valtanex.sdk.data.api.models.auth.SignInEmailRequest
import com.valtanex.sdk.data.api.models.auth.VerifyEmailOTPRequest
import com.valtanex.sdk.data.api.models.auth.VerifyEmailOTPResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthService {

    /**
     * The absolute "/users/me" ignores any base URL path, unlike the relative "users/me" in
     * AccountService.
     */
    @POST("/users/me")
    @SkipRefreshToken
    suspend fun signInAnonymously(@Body request: SignInAnonymouslyRequest): SignInAnonymouslyResponse

    /**
     * Only the status matters here, so a failure is returned in the Response rather than thrown.
     */
    @POST("auth/otp/email")
    @SkipRefreshToken
    suspend fun signInUsingEmail(@Body request: SignInEmailRequest): Response<Unit>

    @POST("auth/login")
    @SkipRefreshToken
    suspend fun verifyEmailOTP(@Body request: VerifyEmailOTPRequest): VerifyEmailOTPResponse
}
