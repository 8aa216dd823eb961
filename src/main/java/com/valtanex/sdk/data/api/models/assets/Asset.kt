/*
 * Gson fills one asset from JSON keys id, publicURL and fileName.
 */
package com.valtanex.sdk.data.api.models.assets

import com.google.gson.annotations.SerializedName

data class Asset(
    @SerializedName("id") val id: String,
    @SerializedName("publicURL") val publicUrl: String,
    @SerializedName("fileName") val fileName: String,
)
