/*
 * Keeps raw socket payload bytes in memory, keyed by buff id and socket event, until the matching
 * compiled buff asks for them.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.models.socket.SocketMessage
import com.valtanex.sdk.data.api.models.util.asSocketEvent
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

internal class TvBuffsMessageCache : TvBuffsDataStore {

    var messages = hashMapOf<String, ByteArray?>()

    /**
     * For buff id b1, the key is b1 followed by a hyphen and the event's string form, so lookups
     * must build the same string.
     */
    private fun buildKey(buffId: String, event: SocketEvent) = "$buffId-$event"

    override fun storeMessage(message: SocketMessage, data: ByteArray) {
        when (message) {
            is SocketMessage.Announcement -> {
                // A later message for the same buff and event overwrites the earlier bytes.
                messages[buildKey(message.buff.body.buffId, message.buff.eventName)] = data
            }

            is SocketMessage.Voteable -> {
                messages[buildKey(message.buff.body.buffId, message.buff.eventName)] = data
            }

            is SocketMessage.StreamWinner -> {
                messages[buildKey(message.pubNub.body.buffId, message.pubNub.eventName)] = data
            }

            else -> {}
        }
    }

    // A stored message is handed out only once
    override fun getMessage(buffCompiled: BuffCompiled<*, *, *, *>): ByteArray? {
        // The event comes from the buff status through asSocketEvent, so a hit needs that mapping
        // to match the stored eventName; remove returns null on a miss.
        val key = buildKey(buffCompiled.metadata.buffId, buffCompiled.metadata.buffStatus.asSocketEvent)
        return messages.remove(key)
    }
}
