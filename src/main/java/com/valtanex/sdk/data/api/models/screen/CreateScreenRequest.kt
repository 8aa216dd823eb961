/*
 * Request body pairing a stream id with the device id, which is serialized under the key secret.
 */
package com.valtanex.sdk.data.api.models.screen

import com.google.gson.annotations.SerializedName

data class CreateScreenRequest(
    @SerializedName("streamID") val streamId: String,
    @SerializedName("secret") val deviceId: String
)
