// Stand-in for the PubNub Kotlin SDK's user metadata result (not on Maven Central).
package com.pubnub.api.models.consumer.objects.uuid

data class PNUUIDMetadataResult(
    val id: String?,
    val name: String?,
    val email: String?,
    val profileUrl: String?,
    val custom: Any?,
)
