/*
 * Closed set of socket message kinds: four variants wrap a buff socket value, and three carry no
 * data at all.
 */
package com.valtanex.sdk.data.api.models.socket

sealed class SocketMessage {
    data class Announcement(val buff: BuffSocket<SocketPayloadAnnouncement>) : SocketMessage()
    data class Voteable(val buff: BuffSocket<SocketPayloadVoteable>) : SocketMessage()
    data class StreamWinner(val pubNub: BuffSocket<SocketPayloadStreamWinner>) : SocketMessage()
    data class StreamConfig(val config: BaseBuffSocket) : SocketMessage()
    /**
     * Variants without data are singletons, so all instances of each compare equal.
     */
    object GroupUpdate : SocketMessage()
    object Reaction : SocketMessage()
    object Unknown : SocketMessage()
}
