/*
 * Generic socket envelope: Gson fills the header from id, name and event_at, and fills the typed
 * payload from body.
 */
package com.valtanex.sdk.data.api.models.socket

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Overriding the open properties lets callers read the header through BaseBuffSocket without
 * knowing Body.
 */
data class BuffSocket<Body : SocketPayload>(
    @SerializedName("id") override val eventId: String,
    @SerializedName("name") override val eventName: SocketEvent,
    @SerializedName("event_at") override val eventAt: DateTime,
    @SerializedName("body") val body: Body
): BaseBuffSocket(eventId, eventName, eventAt)
