/*
 * Top-level client configuration read through Gson; each of its three sections may be null.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.annotations.SerializedName

data class ClientConfigDto(
    @SerializedName("tv")
    val tvConfig: TvConfigDto?,
    @SerializedName("sdk")
    val sdkConfig: SdkConfigDto?,
    @SerializedName("signup")
    val signUpConfig: SignUpConfigDto?
)
