/*
 * Reply to anonymous sign-in, read by Gson from JSON, with both timestamps held as Joda DateTime
 * values.
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * The property named token is filled from the JSON key "refreshToken", so renaming the property
 * leaves the wire key unchanged.
 */
data class SignInAnonymouslyResponse(
    @SerializedName("refreshToken") val token: String,
    @SerializedName("userID") val userID: String,
    @SerializedName("expiresAt") val expiresAt: DateTime,
    @SerializedName("createdAt") val createdAt: DateTime
)
