/*
 * Body of a provider update: the affected stream id and an action string.
 */
package com.valtanex.sdk.data.api.models.socket

import com.google.gson.annotations.SerializedName

data class ProviderUpdateSocketPayload(
    @SerializedName("streamID") val streamId: String,
    @SerializedName("action") val action: String
)
