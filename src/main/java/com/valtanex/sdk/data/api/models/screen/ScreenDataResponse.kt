package com.valtanex.sdk.data.api.models.screen

import com.google.gson.annotations.SerializedName

/**
 * The timestamps stay raw strings here, and the domain mapping keeps only the two ids.
 */
data class ScreenDataResponse(
    @SerializedName("screenID") val screenId: String,
    @SerializedName("streamID") val streamId: String,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String
)
