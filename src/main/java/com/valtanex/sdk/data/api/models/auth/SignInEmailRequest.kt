/*
 * Request body for email sign-in, sending only the address under the JSON key "email".
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class SignInEmailRequest(
    @SerializedName("email") val email: String
)
