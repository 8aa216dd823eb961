/*
 * Adapts the Centrifuge subscription listener so that subclasses only implement onMessageReceived.
 */
package channels

import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionEventListener

/**
 * Listener of a socket channel: each publication is handed on as its text and its raw bytes.
 */
abstract class ChannelSubscriber : SubscriptionEventListener() {

    abstract fun onMessageReceived(socketMessage: String, data: ByteArray)

    override fun onPublication(sub: Subscription?, event: PublicationEvent) {
        // The text is the payload decoded as UTF-8; the same byte array is passed alongside it,
        // not a copy.
        onMessageReceived(String(event.data, Charsets.UTF_8), event.data)
    }
}
