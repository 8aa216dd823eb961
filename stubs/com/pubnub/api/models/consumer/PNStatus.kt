// Stand-in for the PubNub Kotlin SDK's request status (not on Maven Central).
package com.pubnub.api.models.consumer

class PNStatus(val statusCode: Int, val error: Boolean, val exception: Exception? = null) {
    /** Requests of the stand-in complete at once, so there is nothing to repeat. */
    fun retry() {}
}
