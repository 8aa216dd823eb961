/*
 * Implements chat on top of a PubNub client supplied by the caller, using the injected Gson to
 * parse each payload into MessageContent. History is fetched once and parsed. Live messages come
 * through a subscribe listener that is exposed as a cold flow. Outgoing messages are built from
 * the current account in groupStore. Most errors are logged and become empty lists, skipped
 * messages or null, while token refresh returns its error inside a Result.
 */
package com.valtanex.sdk.data.repositories.chat

import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.data.api.services.GroupService
import com.valtanex.sdk.data.store.GroupStore
import com.valtanex.sdk.models.chat.MessageContent
import com.valtanex.sdk.models.chat.MessageData
import com.valtanex.sdk.models.chat.SenderData
import com.google.gson.Gson
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.framework.util.flow.single
import com.pubnub.framework.util.toIsoString
import logging.ErrorLogger
import logging.AppLog
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import java.util.UUID

internal class ChatRepositoryImpl(
    private val analytics: Analytics,
    private val groupStore: GroupStore,
    private val groupService: GroupService,
    private val gson: Gson,
) : ChatRepository {

    /**
     * DEFAULT_TYPE is set on every outgoing message, UNKNOWN_NAME replaces a missing display name,
     * and MAX_RETRIES is the 403 retry budget used by getNewMessages.
     */
    companion object {
        const val DEFAULT_TYPE = "default"
        const val UNKNOWN_NAME = "Unknown"
        const val MAX_RETRIES = 3
    }

    /**
     * Returns the parsed messages of the first channel entry in the response. An empty channel map
     * or any thrown error gives an empty list.
     */
    override suspend fun fetchOldMessages(channelId: String, pubNub: PubNub): List<MessageData> {
        try {
            val result = pubNub.fetchMessages(
                channels = listOf(channelId),
                includeUUID = true,
                includeMessageActions = false
            )
                .single()
            result.channels.forEach { (key, value) ->
                return value.map {
                    // A payload that fails to parse becomes null and is dropped by filterNotNull,
                    // so one bad message does not lose the rest.
                    try {
                        val messageContent = gson.fromJson(
                            it.message,
                            MessageContent::class.java
                        )
                        MessageData(it.timetoken, messageContent)
                    } catch (e: Exception) {
                        ErrorLogger.instance.d(
                            "Error while parsing json",
                            e.stackTrace
                        )
                        null
                    }
                }
                    .filterNotNull()
            }
        } catch (e: Exception) {
            ErrorLogger.instance.d(
                "Error while fetching old messages",
                e.stackTrace
            )
        }
        return emptyList()
    }

    override fun getNewMessages(channelId: String, pubNub: PubNub): Flow<MessageData> {
        // This counter is declared outside callbackFlow, so every collection of the returned flow
        // shares the same counter.
        var retries = MAX_RETRIES
        // The listener is added only when a collector starts, and awaitClose removes it when that
        // collector is cancelled.
        return callbackFlow {
            val listener = object : SubscribeCallback() {
                override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
                    AppLog.instance.log("Chat: Message received: $pnMessageResult")
                    try {
                        val messageContent =
                            gson.fromJson(pnMessageResult.message, MessageContent::class.java)
                        // Results without a timetoken are skipped. trySendBlocking can block the
                        // callback thread until the flow's buffer has room.
                        pnMessageResult.timetoken?.let {
                            trySendBlocking(MessageData(it, messageContent))
                        }
                    } catch (e: Exception) {
                        AppLog.instance.log("Chat: Error while parsing json ${e.stackTrace}")
                    }
                }

                // With MAX_RETRIES at 3, the first 403 leaves 2 and retries, and the second leaves
                // 1 and retries. The third 403 reaches 0, so there is no retry and the counter is
                // reset to 3. Any other status code also resets it.
                override fun status(pubnub: PubNub, pnStatus: PNStatus) {
                    AppLog.instance.log("Chat status ${pnStatus.statusCode}")
                    // Retry on 403 until the retry budget is used up, then reset it
                    if (pnStatus.statusCode == 403 && --retries != 0) {
                        pnStatus.retry()
                    } else {
                        retries = MAX_RETRIES
                    }
                }
            }
            pubNub.addListener(listener)
            awaitClose { pubNub.removeListener(listener) }
        }
    }

    override suspend fun refreshChatToken(): Result<String> = try {
        // Any Throwable from the token exchange is wrapped as a failure instead of being thrown.
        Result.success(groupService.exchangeChatToken().token)
    } catch (t: Throwable) {
        Result.failure(t)
    }

    /** The message as published (with its timetoken), or null when it was not sent. */
    override suspend fun sendMessage(text: String, channelId: String, pubNub: PubNub): MessageData? {
        AppLog.instance.log("Sending message: $text $pubNub")
        analytics.add("chat.MessageSend")
        // Each call makes a new random UUID, so every published payload carries its own id.
        val messageId = UUID.randomUUID().toString()
        // When the account or its display name is null, the sender name falls back to
        // UNKNOWN_NAME, and a missing avatar gives an empty profile URL. createdAt is the current
        // time in milliseconds, formatted as an ISO string.
        val messageContent = MessageContent(
            id = messageId,
            text = text,
            type = DEFAULT_TYPE,
            sender = SenderData(
                name = groupStore.accountRepository.getUser().value.account?.displayName ?: UNKNOWN_NAME,
                id = groupStore.accountRepository.getUserId(),
                profileUrl = groupStore.accountRepository.getUser().value.account?.avatarURL ?: "",
            ),
            createdAt = System.currentTimeMillis().toIsoString(),
        )
        // Stored so it appears in later fetchOldMessages history; failures are only logged and
        // reach the caller as null.
        var sent: MessageData? = null
        pubNub.publish(
            channel = channelId,
            message = messageContent,
            shouldStore = true,
            usePost = true
        )
            .single(
                onSuccess = {
                    AppLog.instance.log("Chat Message was sent successfully: $text")
                    sent = MessageData(it.timetoken, messageContent)
                },
                onFailure = {
                    AppLog.instance.log("Chat Error while sending message: $text  ${it.stackTrace}")
                }
            )
        // This is non-null only if onSuccess has assigned it with the publish timetoken.
        return sent
    }
}
