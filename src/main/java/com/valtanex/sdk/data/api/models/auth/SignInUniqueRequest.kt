/*
 * Sign-in request body carrying a uuid and a locale, both as plain strings.
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class SignInUniqueRequest(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("locale") val locale: String
)
