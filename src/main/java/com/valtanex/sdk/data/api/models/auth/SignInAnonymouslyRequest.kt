/*
 * Request body for anonymous sign-in, carrying one identifier under the JSON key "opaqueID".
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class SignInAnonymouslyRequest(
    @SerializedName("opaqueID") val opaqueID: String
)
