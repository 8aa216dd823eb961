/*
 * Reply after an email one-time password is accepted, with the same fields and JSON keys as
 * SignInAnonymouslyResponse.
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * The property token is filled from the JSON key "refreshToken"; expiresAt and createdAt are Joda
 * DateTime values.
 */
data class VerifyEmailOTPResponse(
    @SerializedName("refreshToken") val token: String,
    @SerializedName("userID") val userID: String,
    @SerializedName("expiresAt") val expiresAt: DateTime,
    @SerializedName("createdAt") val createdAt: DateTime
)
