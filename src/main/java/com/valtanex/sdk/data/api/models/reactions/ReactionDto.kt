/*
 * Gson-mapped reaction event; JSON time_offset_seconds is exposed as delay and reaction_image_url
 * as imageUrl.
 */
package com.valtanex.sdk.data.api.models.reactions

import com.google.gson.annotations.SerializedName

internal class ReactionDto(
    @SerializedName("time_offset_seconds") val delay: Float,
    @SerializedName("reaction_image_url") val imageUrl: String?,
    @SerializedName("size") val size: String,
    @SerializedName("speed") val speed: String,
)
