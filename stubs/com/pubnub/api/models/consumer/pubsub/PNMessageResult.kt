// Stand-in for the PubNub Kotlin SDK's received message (not on Maven Central).
package com.pubnub.api.models.consumer.pubsub

import com.google.gson.JsonElement

data class PNMessageResult(
    val channel: String,
    val publisher: String?,
    val message: JsonElement,
    val timetoken: Long?,
)
