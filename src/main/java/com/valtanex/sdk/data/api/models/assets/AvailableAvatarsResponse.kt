/*
 * Gson fills a page of assets and its pagination object from JSON.
 */
package com.valtanex.sdk.data.api.models.assets

import com.google.gson.annotations.SerializedName

data class AvailableAvatarsResponse(
    @SerializedName("pagination") val pagination: Pagination,
    @SerializedName("assets") val assets: List<Asset>,
)
