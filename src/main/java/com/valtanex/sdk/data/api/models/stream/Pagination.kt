/*
 * Gson model holding the page cursor carried inside StreamListResponse.
 */
package com.valtanex.sdk.data.api.models.stream

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("nextPageToken")
    val nextPageToken: String,
)
