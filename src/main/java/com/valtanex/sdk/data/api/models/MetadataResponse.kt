/*
 * Holds the previous and next paging values, each null when the JSON lacks it.
 */
package com.valtanex.sdk.data.api.models

import com.google.gson.annotations.SerializedName

class MetadataResponse(
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("next")
    val next: String?
)
