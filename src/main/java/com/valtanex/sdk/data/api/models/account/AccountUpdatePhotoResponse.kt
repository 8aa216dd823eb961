/*
 * Reads the url field of a response body, which is null when the JSON omits it.
 */
package com.valtanex.sdk.data.api.models.account

import com.google.gson.annotations.SerializedName

data class AccountUpdatePhotoResponse(
    @SerializedName("url")
    val url: String?
)
