/*
 * Turns a raw PubNub JSON message into a typed SocketMessage. It reads the "name" field, maps it
 * to a SocketEvent through the injected adapter, and then picks both the payload type Gson decodes
 * into and the SocketMessage subtype that wraps it. Group events carry no decoded payload.
 * Anything unrecognised, malformed or throwing becomes SocketMessage.Unknown, which is also logged
 * as a warning together with the raw JSON.
 */
package com.valtanex.sdk.data.api.deserializers

import com.valtanex.sdk.data.api.models.socket.BaseBuffSocket
import com.valtanex.sdk.data.api.models.socket.BuffSocket
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.models.socket.SocketEventAdapter
import com.valtanex.sdk.data.api.models.socket.SocketMessage
import com.valtanex.sdk.data.api.models.socket.SocketPayloadAnnouncement
import com.valtanex.sdk.data.api.models.socket.SocketPayloadStreamWinner
import com.valtanex.sdk.data.api.models.socket.SocketPayloadVoteable
import com.valtanex.sdk.di.BuffKoinComponent
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import logging.ErrorLogger
import org.koin.core.component.inject
import java.lang.reflect.Type

class PubNubMessageDeserializer(
    private val pubNubEventDeserializer: SocketEventAdapter
) : JsonDeserializer<SocketMessage>, BuffKoinComponent {

    /**
     * Resolved lazily through Koin on first use, so a Gson binding must be registered before the
     * first message is parsed. Payloads are decoded with this instance rather than the
     * deserialization context, which is why parseMessage works when called directly with no
     * context.
     */
    private val gson: Gson by inject()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SocketMessage = parseMessage(json)

    fun parseMessage(json: JsonElement?): SocketMessage {
        // Null input, a JSON array or a primitive short-circuits to Unknown without touching the
        // adapter.
        val result: SocketMessage = if (json == null || !json.isJsonObject) {
            SocketMessage.Unknown
        } else {
            try {
                val jsonObject = json.asJsonObject
                val eventString = jsonObject.get("name")?.asString
                val event = pubNubEventDeserializer.parse(eventString)
                when (event) {
                    SocketEvent.ANNOUNCEMENT_OPEN -> {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // knows to build SocketPayloadAnnouncement inside BuffSocket instead of a
                        // raw map.
                        val type = object : TypeToken<BuffSocket<SocketPayloadAnnouncement>>() {}.type
                        val value = gson.fromJson<BuffSocket<SocketPayloadAnnouncement>>(
                            jsonObject,
                            type
                        )
                        SocketMessage.Announcement(value)
                    }
                    // Both winner events share one payload shape.
                    SocketEvent.ANNOUNCE_STREAM_WINNER, SocketEvent.WINNERS_ANNOUNCED -> {
                        val type = object : TypeToken<BuffSocket<SocketPayloadStreamWinner>>() {}.type
                        val value = gson.fromJson<BuffSocket<SocketPayloadStreamWinner>>(
                            jsonObject,
                            type
                        )
                        SocketMessage.StreamWinner(value)
                    }
                    SocketEvent.VOTEABLE_OPEN,
                    SocketEvent.VOTEABLE_CLOSE,
                    SocketEvent.VOTEABLE_RESOLVE -> {
                        val type = object : TypeToken<BuffSocket<SocketPayloadVoteable>>() {}.type
                        val value = gson.fromJson<BuffSocket<SocketPayloadVoteable>>(
                            jsonObject,
                            type
                        )
                        SocketMessage.Voteable(value)
                    }
                    SocketEvent.STREAM_CONFIG_UPDATE -> {
                        // Config updates are decoded only into the non-generic base socket type,
                        // with no typed payload.
                        val type = object : TypeToken<BaseBuffSocket>() {}.type
                        val value = gson.fromJson<BaseBuffSocket>(
                            jsonObject,
                            type
                        )
                        SocketMessage.StreamConfig(value)
                    }
                    SocketEvent.GROUP_CREATE,
                    SocketEvent.GROUP_JOIN,
                    SocketEvent.GROUP_LEAVE,
                    SocketEvent.GROUP_UNLOCK,
                    SocketEvent.GROUP_REMOVED,
                    SocketEvent.GROUP_LOCK,
                    SocketEvent.GROUP_DELETE,
                    SocketEvent.GROUP_MEMBER_KICK,
                    SocketEvent.GROUP_CODE_ROTATE -> {
                        // Group changes are signalled without a payload, so consumers must fetch
                        // any details themselves.
                        SocketMessage.GroupUpdate
                    }

                    else -> SocketMessage.Unknown
                }
            } catch (error: Throwable) {
                ErrorLogger.e(error, "Error while parsing pub nub message")
                null
            } ?: SocketMessage.Unknown
        }

        // This also catches the exception fallback above, so a failed parse produces both an error
        // log and this warning.
        if (result is SocketMessage.Unknown) {
            ErrorLogger.w("Not supported message:\n\n$json")
        }

        return result
    }
}
