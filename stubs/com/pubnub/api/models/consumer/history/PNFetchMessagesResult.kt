// Stand-in for the PubNub Kotlin SDK's message history types (not on Maven Central).
package com.pubnub.api.models.consumer.history

import com.google.gson.JsonElement

data class PNFetchMessageItem(val uuid: String?, val message: JsonElement, val timetoken: Long)

data class PNFetchMessagesResult(val channels: Map<String, List<PNFetchMessageItem>>)

data class PNMessageCountResult(val channels: Map<String, Long>?)
