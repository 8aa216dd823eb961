/*
 * Translates between socket events and buff statuses in both directions, and picks the
 * best-matching localisation from a list. The two status properties are inverses of each other for
 * the five paired values.
 */
package com.valtanex.sdk.data.api.models.util

import com.valtanex.sdk.data.api.models.common.Localisation
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.models.buffs.BuffStatus

/**
 * Any socket event outside these five pairs gives null.
 */
internal val SocketEvent.asBuffStatus: BuffStatus?
    get() =
        when (this) {
            SocketEvent.ANNOUNCEMENT_OPEN -> BuffStatus.ANNOUNCEMENT
            SocketEvent.VOTEABLE_CLOSE -> BuffStatus.EXPIRED_REPORT
            SocketEvent.VOTEABLE_OPEN -> BuffStatus.QUESTION
            SocketEvent.VOTEABLE_RESOLVE -> BuffStatus.ANSWER_REPORT
            SocketEvent.ANNOUNCE_STREAM_WINNER -> BuffStatus.STREAM_WINNER_ANNOUNCEMENT
            else -> null
        }

/**
 * The `when` has no `else`, so a new BuffStatus value will not compile until it gets a branch
 * here.
 */
internal val BuffStatus.asSocketEvent: SocketEvent
    get() =
        when (this) {
            BuffStatus.QUESTION -> SocketEvent.VOTEABLE_OPEN
            BuffStatus.EXPIRED_REPORT -> SocketEvent.VOTEABLE_CLOSE
            BuffStatus.ANSWER_REPORT -> SocketEvent.VOTEABLE_RESOLVE
            BuffStatus.ANNOUNCEMENT -> SocketEvent.ANNOUNCEMENT_OPEN
            BuffStatus.STREAM_WINNER_ANNOUNCEMENT -> SocketEvent.ANNOUNCE_STREAM_WINNER
        }

/**
 * Tries an exact, case-sensitive language match, then the fallback language, then the first entry.
 * For example, with [fr, de] and "es", the result is fr. An empty list throws.
 */
internal inline fun <reified T : Localisation> List<T>.resolve(
    language: String,
    fallbackLanguage: String = "en",
): T =
    find { it.language == language } ?: find { it.language == fallbackLanguage } ?: firstOrNull()
        ?: throw RuntimeException("Localisation must not be empty")
