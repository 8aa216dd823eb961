/*
 * Describes a PubNub channel membership whose custom data is a read receipt map and whose status
 * is always null.
 */
package com.valtanex.sdk.ui.group

import com.pubnub.api.models.consumer.objects.membership.ChannelMembershipInput
import java.util.Date

class ReadReceiptMembershipInput(private val channelName: String) : ChannelMembershipInput {
    override val channel: String
        get() = channelName

    /**
     * Recomputed on every read, so each access yields a new map holding the current time in
     * milliseconds.
     */
    override val custom: Any?
        get() {
            val readReceipt =
                mapOf<String, Any>(
                    "lastReadTimetoken" to Date().time,
                )
            return readReceipt
        }

    override val status: String?
        get() = null
}
