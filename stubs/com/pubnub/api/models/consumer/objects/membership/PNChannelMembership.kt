// Stand-in for the PubNub Kotlin SDK's membership results (not on Maven Central).
package com.pubnub.api.models.consumer.objects.membership

data class PNChannelMetadata(val id: String)

data class PNChannelMembership(val channel: PNChannelMetadata?, val custom: Any?, val status: String?)

data class PNChannelMembershipArrayResult(val totalCount: Int?, val data: Collection<PNChannelMembership>)
