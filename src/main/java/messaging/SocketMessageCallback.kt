/*
 * Turns raw channel messages into typed ones. Each JSON string is parsed with Gson into a
 * SocketMessage, and the subclass receives it together with the untouched byte payload.
 */
package messaging

import channels.ChannelSubscriber
import com.google.gson.Gson
import com.valtanex.sdk.data.api.models.socket.SocketMessage
import logging.ErrorLogger

/**
 * Channel listener that reads each message as a [SocketMessage]; messages that can't be read are
 * logged and dropped.
 */
abstract class SocketMessageCallback(private val gson: Gson) : ChannelSubscriber() {

    abstract fun onSocketMessage(socketMessage: SocketMessage, data: ByteArray)

    override fun onMessageReceived(socketMessage: String, data: ByteArray) {
        val message = try {
            gson.fromJson(socketMessage, SocketMessage::class.java)
        } catch (e: Exception) {
            ErrorLogger.e(e, "Error while parsing socket message")
            null
        }
        // A null result, whether from a failed parse or from Gson on empty input, means the
        // subclass is not called.
        message?.let { onSocketMessage(it, data) }
    }
}
