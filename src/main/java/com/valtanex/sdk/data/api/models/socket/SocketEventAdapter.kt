/*
 * Parses a socket event name string into a SocketEvent constant.
 */
package com.valtanex.sdk.data.api.models.socket

import com.valtanex.sdk.common.mediator.SerializableStringEnum
import com.valtanex.sdk.common.mediator.getEnumValue

class SocketEventAdapter : SerializableStringEnum<SocketEvent> {
    override fun parse(input: String?): SocketEvent {
        // Scans the constants in declaration order and returns the first whose annotated value
        // equals the input, ignoring case; a null input or no match yields UNSPECIFIED.
        return SocketEvent.values().firstOrNull { type ->
            type.getEnumValue()?.value?.equals(input, ignoreCase = true) == true
        } ?: SocketEvent.UNSPECIFIED
    }
}
