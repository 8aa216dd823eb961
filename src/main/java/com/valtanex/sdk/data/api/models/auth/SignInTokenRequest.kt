/*
 * Request body for SDK credentials; the JSON keys "key" and "secret" differ from the Kotlin
 * property names.
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class SignInTokenRequest(
    @SerializedName("key") val sdkKey: String,
    @SerializedName("secret") val sdkSecret: String
)
