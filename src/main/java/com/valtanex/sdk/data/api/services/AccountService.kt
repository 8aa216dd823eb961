/*
 * Declares the Retrofit endpoints for user accounts: looking up other users, reading the signed-in
 * profile, and changing email, photo, avatar and display name. Each method is a suspend call that
 * Retrofit turns into one HTTP request against the configured base URL.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.SkipRefreshToken
import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.account.StandingUserAccount
import com.valtanex.sdk.data.api.models.account.UpdateDisplayNameRequest
import com.valtanex.sdk.data.api.models.account.UpdateProfileAvatarRequest
import com.valtanex.sdk.data.api.models.auth.AuthUserAccount
import com.valtanex.sdk.data.api.models.auth.VerifyEmailOTPRequest
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountService {
    /**
     * Because the query is marked encoded, the ids string is sent exactly as given, so the caller
     * must join and escape the list itself.
     */
    @UserAuthHeader
    @GET("users")
    suspend fun getUsers(
        @Query("ids", encoded = true) ids: String
    ): List<StandingUserAccount>

    @UserAuthHeader
    @GET("users/me")
    suspend fun getUserProfilePrivate(): AuthUserAccount

    /**
     * Returns Response<Unit>, so a failing status comes back for the caller to inspect instead of
     * being thrown.
     */
    @PUT("users/{id}/email")
    @SkipRefreshToken
    suspend fun updateEmail(
        @Path("id") id: String,
        @Body requestBody: VerifyEmailOTPRequest
    ): Response<Unit>

    /**
     * Sends the image as a single multipart part under a PUT.
     */
    @Multipart
    @PUT("users/profile/photo")
    @UserAuthHeader
    suspend fun updatePhoto(
        @Part image: MultipartBody.Part
    ): AuthUserAccount

    /**
     * This and updateDisplayName hit the same PATCH path and differ only in the request body type.
     */
    @UserAuthHeader
    @PATCH("users/{id}")
    suspend fun updateProfileAvatar(
        @Path("id") id: String,
        @Body requestBody: UpdateProfileAvatarRequest
    ): AuthUserAccount

    @UserAuthHeader
    @PATCH("users/{id}")
    suspend fun updateDisplayName(
        @Path("id") id: String,
        @Body requestBody: UpdateDisplayNameRequest
    ): AuthUserAccount
}
