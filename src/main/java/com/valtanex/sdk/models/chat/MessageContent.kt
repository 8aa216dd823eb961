/*
 * Chat message body: required text plus nullable id, type, sender and creation time.
 */
package com.valtanex.sdk.models.chat

data class MessageContent(
    val id: String?,
    val text: String,
    val type: String?,
    val sender: SenderData?,
    val createdAt: String?,
)
