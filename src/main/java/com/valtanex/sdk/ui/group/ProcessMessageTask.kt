/*
 * Adds one incoming message to the chat state unless its id is already present; null senders and
 * exceptions are logged, not thrown.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.models.chat.MessageData
import com.pubnub.components.chat.ui.component.message.MessageUi
import logging.ErrorLogger

/** Processes a MessageData item: filters duplicates and adds to chat. */
private class ProcessMessageTask(
    private val data: MessageData,
    private val model: GroupViewModel,
    private val channel: String
) {
  fun run() {
    try {
      if (data.message.sender != null) {
        // Only MessageUi.Data entries count here; each uuid is compared with the message id.
        val existsMessage = model.chatUiState.value.messages.any {
          it is MessageUi.Data && it.uuid == data.message.id
        }
        if (!existsMessage) {
          val message = model.mapMessage(data, channel)
          model.updateMessages(listOf(message), true)
        }
      } else {
        ErrorLogger.d("Sender cannot be null")
      }
    } catch (e: Exception) {
      ErrorLogger.d("Cannot map message", e)
    }
  }
}
