/*
 * Reply holding a single token string under the JSON key "token".
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class SignInTokenResponse(
    @SerializedName("token") val token: String
)
