/*
 * Header fields shared by socket messages; BuffSocket overrides them to attach serialized names.
 */
package com.valtanex.sdk.data.api.models.socket

import org.joda.time.DateTime

open class BaseBuffSocket(
    open val eventId: String,
    open val eventName: SocketEvent,
    open val eventAt: DateTime
)
