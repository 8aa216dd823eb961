/*
 * Manages Centrifuge channel subscriptions on one client and keeps the live Subscription objects
 * in a list looked up by channel name. subscribe sends each default channel through
 * addChannelSubscription, which skips channels already listed. subscribeChannel then creates,
 * starts and records the subscription. pause and resume only disconnect and reconnect the client.
 */
package app.socket

import com.valtanex.sdk.data.api.socket.ChannelManager
import logging.AppLog
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.DuplicateSubscriptionException
import logging.ErrorLogger

import channels.ChannelSubscriber
import io.github.centrifugal.centrifuge.Subscription

class SocketChannelManager(
    val client: Client,
    private val defaultChannels: List<String>
) : ChannelManager {

    private val subscriptions = arrayListOf<Subscription>()
    /**
     * Copied from defaultChannels at construction; nothing in this class adds to it, so subscribe
     * covers only those channels.
     */
    private val channels = arrayListOf<String>().apply { addAll(defaultChannels) }

    override fun pause() {
        client.disconnect()
    }

    override fun resume() {
        client.connect()
    }

    override fun subscribe(subListener: ChannelSubscriber) {
        for (channel in channels) {
            addChannelSubscription(channel, subListener)
        }
    }

    override fun addChannelSubscription(channel: String, subListener: ChannelSubscriber) {
        if (subscriptions.firstOrNull { it.channel == channel } == null) {
            subscribeChannel(channel, subListener)
        }
    }

    override fun subscribeChannel(channel: String, subListener: ChannelSubscriber) {
        val subscription = try {
            client.newSubscription(channel, subListener)
        } catch (e: Exception) {
            AppLog.log(e.stackTraceToString())
            return
        }

        subscription.subscribe()
        // Recorded only after subscribe() returns, so a throwing subscribe leaves the list
        // unchanged.
        subscriptions.add(subscription)
    }

    override fun sendMessageToChannel(channel: String, message: ByteArray) {
        client.publish(channel, message, null)
    }

    override fun removeChannelSubscription(channel: String) {
        val subscription = subscriptions.firstOrNull { it.channel == channel }
        if (subscription != null) {
            try {
                client.removeSubscription(subscription)
            } catch (e: DuplicateSubscriptionException) {
                ErrorLogger.e(e)
                return
            }
            subscriptions.remove(subscription)
        }
    }

    override fun removeAllSubscriptions() {
        unsubscribeAll()
    }

    private fun unsubscribeAll() {
        for (subscription in subscriptions) {
            try {
                client.removeSubscription(subscription)
            } catch (e: DuplicateSubscriptionException) {
                ErrorLogger.e(e)
                return
            }
        }
        subscriptions.clear()
    }
}
