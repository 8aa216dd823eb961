// Stand-in for the PubNub Kotlin SDK client (not on Maven Central): channels live in this process.
package com.pubnub.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNFetchMessageItem
import com.pubnub.api.models.consumer.history.PNFetchMessagesResult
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
        val receivers = synchronized(clients) { clients.filter { it.isSubscribed(channel) } }
        receivers.forEach { it.deliver(PNMessageResult(channel, configuration.userId.value, element, timetoken)) }
        PNPublishResult(timetoken)
    }

    fun fetchMessages(channels: List<String>, includeUUID: Boolean, includeMessageActions: Boolean) = Endpoint {
        PNFetchMessagesResult(synchronized(history) {
            channels.associateWith { history[it]?.toList().orEmpty() }.filterValues { it.isNotEmpty() }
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

        fun generateUUID(): String = "pn-" + UUID.randomUUID()
    }
}
