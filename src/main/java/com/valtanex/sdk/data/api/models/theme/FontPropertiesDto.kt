/*
 * Holds one font face's name and download URL as read from JSON.
 */
package com.valtanex.sdk.data.api.models.theme

import com.google.gson.annotations.SerializedName

/**
 * In the converters, url maps to FontProperties.uri.
 */
data class FontPropertiesDto(
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String
)
