/*
 * Declares operations for attaching ChannelSubscriber listeners to named channels, sending raw
 * byte messages to a channel, clearing subscriptions, and pausing or resuming.
 */
package com.valtanex.sdk.data.api.socket

import channels.ChannelSubscriber

interface ChannelManager {
    fun subscribe(subListener: ChannelSubscriber)
    fun addChannelSubscription(channel: String, subListener: ChannelSubscriber)
    fun removeChannelSubscription(channel: String)
    fun subscribeChannel(channel: String, subListener: ChannelSubscriber)
    fun sendMessageToChannel(channel: String, message: ByteArray)
    fun removeAllSubscriptions()
    fun pause()
    fun resume()
}
