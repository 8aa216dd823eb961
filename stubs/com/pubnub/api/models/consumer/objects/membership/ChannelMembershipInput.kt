// Stand-in for the PubNub Kotlin SDK's membership input (not on Maven Central).
package com.pubnub.api.models.consumer.objects.membership

interface ChannelMembershipInput {
    val channel: String
    val custom: Any?
    val status: String?
}
