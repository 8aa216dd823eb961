/*
 * Logs the text of each incoming chat message, then hands the message to the model with the
 * channel id fixed at construction.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.models.chat.MessageData
import logging.AppLog

internal class MessageReceivedHandler(
    private val model: GroupViewModel,
    private val channelId: String,
) {
    suspend operator fun invoke(data: MessageData) {
        AppLog.log("Chat new message received ${data.message.text}")
        model.onNewMessage(data, channelId)
    }
}
