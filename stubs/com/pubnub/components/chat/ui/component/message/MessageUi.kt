// Stand-in for the PubNub chat components' message model (not on Maven Central).
package com.pubnub.components.chat.ui.component.message

import com.pubnub.components.chat.ui.component.member.MemberUi

sealed class MessageUi {
    data class Data(
        val uuid: String,
        val publisher: MemberUi.Data,
        val channel: String,
        val text: String,
        val createdAt: String,
        val timetoken: Long,
        val isSending: Boolean,
        val isDelivered: Boolean,
        val reactions: List<Any>,
        val type: String,
        val attachment: List<Any>?,
        val custom: Any?,
    ) : MessageUi()
}
