/*
 * Request body carrying a refresh token, sent by Gson under the JSON key "refreshToken".
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class ExchangeTokenRequest(
    @SerializedName("refreshToken") val refreshToken: String
)
