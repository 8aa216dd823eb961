/*
 * Signup section with optional terms and privacy policy strings.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.annotations.SerializedName

data class SignUpConfigDto(
    @SerializedName("termsOfService")
    val termsOfService: String?,
    @SerializedName("privacyPolicy")
    val privacyPolicy: String?,
    @SerializedName("localisations")
    val signUpMessages: Map<String, SignUpMessagesConfigDto>
)
