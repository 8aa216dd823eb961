package com.valtanex.sdk.ui.group

import com.pubnub.api.models.consumer.objects.membership.ChannelMembershipInput

/**
 * The user's membership of a group's chat channel, set when the channel is joined.
 */
class GroupMembershipInput(private val channelName: String) : ChannelMembershipInput {
    override val channel: String
        get() = channelName

    override val custom: Any?
        get() = null

    override val status: String?
        get() = null
}
