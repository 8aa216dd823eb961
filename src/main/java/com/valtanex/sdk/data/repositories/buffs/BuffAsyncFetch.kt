package com.valtanex.sdk.data.repositories.buffs

import logging.AppLog
import com.valtanex.sdk.data.api.models.buff.BuffResponse
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.services.BuffService

/**
 * Fetches detailed buff content asynchronously using buff ID and game ID.
 * Dispatches to announcement or voteable fetch based on event type.
 */
internal suspend fun BuffService.fetchBuffAsync(
    id: String,
    event: SocketEvent,
    gameId: String
): BuffResponse? {
    return try {
        AppLog.instance.log("Getting buff async: $id $event")
        val response = when (event) {
            // UNSPECIFIED yields no buff and makes no network call.
            SocketEvent.UNSPECIFIED -> null
            SocketEvent.ANNOUNCEMENT_OPEN -> {
                getAnnouncement(gameId, id).data
            }

            else -> {
                // Every other event is fetched as a voteable.
                getVoteable(gameId, id).data
            }
        }
        response
    } catch (e: Exception) {
        // Errors become null, indistinguishable from UNSPECIFIED.
        AppLog.instance.log("Getting buff async error: ${e.stackTraceToString()}")
        null
    }
}
