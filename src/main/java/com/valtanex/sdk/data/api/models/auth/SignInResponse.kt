/*
 * Sign-in reply holding a token string and a numeric id, read as a Long.
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class SignInResponse(
    @SerializedName("token") val token: String,
    @SerializedName("id") val id: Long
)
