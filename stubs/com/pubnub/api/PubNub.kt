// Stand-in for the PubNub Kotlin SDK client (not on Maven Central): channels live in this process.
package com.pubnub.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
import com.pubnub.api.models.consumer.history.PNMessageCountResult
import com.pubnub.api.models.consumer.objects.membership.ChannelMembershipInput
import com.pubnub.api.models.consumer.objects.membership.PNChannelMembership
import com.pubnub.api.models.consumer.objects.membership.PNChannelMembershipArrayResult
import com.pubnub.api.models.consumer.objects.membership.PNChannelMetadata
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.objects.uuid.PNUUIDMetadataResult
import java.util.UUID

class UserId(val value: String)

class PNConfiguration(val userId: UserId) {
    var subscribeKey: String = ""
    var publishKey: String = ""
}

/** A request: [sync] runs it, [async] runs it and hands the result and status to the callback. */
class Endpoint<T>(private val call: () -> T) {
    fun sync(): T = call()

    /**
     * Runs the request on the caller's thread before returning, with a fixed 200 or 400 status;
     * the real client answers later from its own threads with the service's status.
     */
    fun async(callback: (result: T?, status: PNStatus) -> Unit) {
        try {
            callback(call(), PNStatus(200, false))
        } catch (e: Exception) {
            callback(null, PNStatus(400, true, e))
        }
    }
}

class PNPublishResult(val timetoken: Long)

class PubNub(val configuration: PNConfiguration) {

    private val listeners = mutableListOf<SubscribeCallback>()
    private val subscribed = mutableSetOf<String>()
    private var token: String? = null

    fun setToken(token: String?) {
        this.token = token
    }

    fun addListener(listener: SubscribeCallback) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: SubscribeCallback) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun subscribe(channels: List<String>) {
        synchronized(subscribed) { subscribed.addAll(channels) }
        synchronized(clients) { clients.add(this) }
    }

    fun unsubscribeAll() {
        synchronized(subscribed) { subscribed.clear() }
    }

    fun reset() {
        unsubscribeAll()
        synchronized(listeners) { listeners.clear() }
        token = null
    }

    /**
     * Every argument is ignored and the request always succeeds; the real client sends the grant
     * to the service.
     */
    fun grant(read: Boolean, write: Boolean, join: Boolean, channels: List<String>, manage: Boolean) =
        Endpoint { Unit }

    fun setUUIDMetadata(
        uuid: String?,
        name: String?,
        email: String?,
        profileUrl: String?,
        custom: Any?,
        includeCustom: Boolean,
    ) = Endpoint { PNUUIDMetadataResult(uuid, name, email, profileUrl, custom) }

    fun publish(channel: String, message: Any, shouldStore: Boolean, usePost: Boolean) = Endpoint {
        val element = gson.toJsonTree(message)
        val timetoken = System.currentTimeMillis() * 10_000
        if (shouldStore) synchronized(history) {
            history.getOrPut(channel) { mutableListOf() }.add(PNFetchMessageItem(configuration.userId.value, element, timetoken))
        }
        // Listeners run on the publishing thread before publish returns, while the real client
        // delivers through its subscribe connection later.
        val receivers = synchronized(clients) { clients.filter { it.isSubscribed(channel) } }
        receivers.forEach { it.deliver(PNMessageResult(channel, configuration.userId.value, element, timetoken)) }
        PNPublishResult(timetoken)
    }

    fun fetchMessages(channels: List<String>, includeUUID: Boolean, includeMessageActions: Boolean) = Endpoint {
        PNFetchMessagesResult(synchronized(history) {
            channels.associateWith { history[it]?.toList().orEmpty() }.filterValues { it.isNotEmpty() }
        })
    }

    /** Sets (adds or replaces) the user's memberships of the given channels. */
    fun setMemberships(
        channels: List<ChannelMembershipInput>,
        uuid: String?,
        includeTotalCount: Boolean,
        includeCustom: Boolean,
    ) = Endpoint {
        val user = uuid ?: configuration.userId.value
        val result = synchronized(memberships) {
            val list = memberships.getOrPut(user) { mutableListOf() }
            channels.forEach { input ->
                list.removeAll { it.channel?.id == input.channel }
                list.add(PNChannelMembership(PNChannelMetadata(input.channel), if (includeCustom) input.custom else null, input.status))
            }
            list.toList()
        }
        PNChannelMembershipArrayResult(if (includeTotalCount) result.size else null, result)
    }

    fun getMemberships(uuid: String?, includeTotalCount: Boolean, includeCustom: Boolean) = Endpoint {
        val result = synchronized(memberships) { memberships[uuid ?: configuration.userId.value]?.toList().orEmpty() }
            .map { if (includeCustom) it else it.copy(custom = null) }
        PNChannelMembershipArrayResult(if (includeTotalCount) result.size else null, result)
    }

    /** Counts the stored messages of each channel published after the matching timetoken. */
    fun messageCounts(channels: List<String>, channelsTimetoken: List<Long>) = Endpoint {
        PNMessageCountResult(synchronized(history) {
            // Mismatched lists are not refused here. A channel past the end of channelsTimetoken
            // uses its first value, or 0 when the list is empty, so every stored message counts.
            // The real client rejects an empty list and any count other than one or one per
            // channel.
            channels.mapIndexed { index, channel ->
                val since = channelsTimetoken.getOrElse(index) { channelsTimetoken.firstOrNull() ?: 0L }
                channel to history[channel].orEmpty().count { it.timetoken > since }.toLong()
            }.toMap()
        })
    }

    private fun isSubscribed(channel: String) = synchronized(subscribed) { channel in subscribed }

    private fun deliver(result: PNMessageResult) {
        synchronized(listeners) { listeners.toList() }.forEach { it.message(this, result) }
    }

    companion object {
        private val gson = Gson()
        private val clients = mutableSetOf<PubNub>()
        private val history = mutableMapOf<String, MutableList<PNFetchMessageItem>>()
        private val memberships = mutableMapOf<String, MutableList<PNChannelMembership>>()

        fun generateUUID(): String = "pn-" + UUID.randomUUID()
    }
}
