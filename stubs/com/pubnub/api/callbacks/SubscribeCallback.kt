// Stand-in for the PubNub Kotlin SDK's subscribe listener (not on Maven Central).
package com.pubnub.api.callbacks

import com.pubnub.api.PubNub
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult

abstract class SubscribeCallback {
    abstract fun status(pubnub: PubNub, pnStatus: PNStatus)
    open fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {}
}
