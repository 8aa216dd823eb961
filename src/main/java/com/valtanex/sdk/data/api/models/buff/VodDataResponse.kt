/*
 * Gson model of a VOD. The JSON key "id" maps to vodId, and both timestamps are nullable Joda
 * DateTime values, so either may be absent.
 */
package com.valtanex.sdk.data.api.models.buff

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class VodDataResponse(
    @field:SerializedName("id")
    val vodId: String,

    @field:SerializedName("streamId")
    val streamId: String,

    @field:SerializedName("createdAt")
    val createdAt: DateTime?,

    @field:SerializedName("updatedAt")
    val updatedAt: DateTime?
)
