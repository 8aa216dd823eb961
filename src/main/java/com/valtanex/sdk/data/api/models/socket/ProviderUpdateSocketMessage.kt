/*
 * Same envelope shape as BuffSocket, but name stays a plain String instead of a SocketEvent, and
 * body is fixed to ProviderUpdateSocketPayload.
 */
package com.valtanex.sdk.data.api.models.socket

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class ProviderUpdateSocketMessage(
    @SerializedName("id") val eventId: String,
    @SerializedName("name") val eventName: String,
    @SerializedName("event_at") val eventAt: DateTime,
    @SerializedName("body") val providerUpdateSocketPayload: ProviderUpdateSocketPayload
)
