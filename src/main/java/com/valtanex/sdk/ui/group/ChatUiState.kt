package com.valtanex.sdk.ui.group

import com.pubnub.components.chat.ui.component.message.MessageUi

/**
 * UI state for the chat: loaded messages, subscription state.
 */
data class ChatUiState(
    /** All messages in the chat */
    val messages: List<MessageUi> = emptyList(),
    /** Whether the user has subscribed to the chat channel */
    val subscribed: Boolean = false,
    /** Whether older messages are to be fetched */
    val getOldMessages: Boolean = true
)
