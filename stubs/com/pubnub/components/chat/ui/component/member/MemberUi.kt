// Stand-in for the PubNub chat components' member model (not on Maven Central).
package com.pubnub.components.chat.ui.component.member

sealed class MemberUi {
    data class Data(val id: String, val name: String?, val photoUrl: String?) : MemberUi()
}
