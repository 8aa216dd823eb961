/*
 * Pairs a chat message with its Long time token.
 */
package com.valtanex.sdk.models.chat

data class MessageData(
    val timeToken: Long,
    val message: MessageContent
)
