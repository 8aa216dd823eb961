/*
 * Request body that sends a new display name under the JSON key displayName.
 */
package com.valtanex.sdk.data.api.models.account

import com.google.gson.annotations.SerializedName

data class UpdateDisplayNameRequest(
    @SerializedName("displayName")
    val displayName: String,
)
