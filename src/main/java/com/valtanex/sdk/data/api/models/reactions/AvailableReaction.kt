/*
 * Gson-mapped reaction option pairing an id with a nullable image URL.
 */
package com.valtanex.sdk.data.api.models.reactions

import com.google.gson.annotations.SerializedName

data class AvailableReaction(
    @SerializedName("id") val id: String,
    @SerializedName("imageUrl") val imageURL: String?,
)
