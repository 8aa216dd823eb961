/*
 * Pairs a URL with text kept as an untyped Gson JsonObject.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class QrCodeWrapperDto(
    @SerializedName("url")
    val url: String,
    @SerializedName("text")
    val text: JsonObject
)
