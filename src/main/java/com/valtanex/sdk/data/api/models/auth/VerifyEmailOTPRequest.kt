/*
 * Request body for checking an emailed one-time password; the property oneTimePassword is sent as
 * the JSON key "otp".
 */
package com.valtanex.sdk.data.api.models.auth

import com.google.gson.annotations.SerializedName

data class VerifyEmailOTPRequest(
    @SerializedName("email") val email: String,
    @SerializedName("otp") val oneTimePassword: String
)
