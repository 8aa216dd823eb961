/*
 * Carries the pagination "next" string that Gson reads from JSON.
 */
package com.valtanex.sdk.data.api.models.assets

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("next") val next: String,
)
