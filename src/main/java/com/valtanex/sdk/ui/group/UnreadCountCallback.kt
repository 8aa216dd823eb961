package com.valtanex.sdk.ui.group

import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNMessageCountResult

class UnreadCountCallback(private val channelName: String) {
    fun onMessageCount(
        result: PNMessageCountResult?,
        status: PNStatus,
    ) {
        // Errors and null results are silently ignored.
        if (!status.error && result != null) {
            // The count for the channel is looked up but not used.
            result.channels?.get(channelName)
        }
    }
}
