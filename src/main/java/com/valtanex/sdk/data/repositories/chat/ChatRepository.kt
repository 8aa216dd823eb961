/*
 * Declares the chat data operations: loading a channel's history and its live messages through a
 * supplied PubNub client, publishing text, and exchanging a chat token.
 */
package com.valtanex.sdk.data.repositories.chat

import com.valtanex.sdk.models.chat.MessageData
import com.pubnub.api.PubNub
import kotlinx.coroutines.flow.Flow

interface ChatRepository {
    suspend fun fetchOldMessages(channelId: String, pubNub: PubNub): List<MessageData>
    fun getNewMessages(channelId: String, pubNub: PubNub): Flow<MessageData>
    suspend fun sendMessage(text: String, channelId: String, pubNub: PubNub): MessageData?
    suspend fun refreshChatToken(): Result<String>
}
