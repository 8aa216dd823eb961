// Stand-in for the PubNub chat components' provider (not on Maven Central): hands the client to the chat composables.
package com.pubnub.components.chat.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.pubnub.api.PubNub

val LocalPubNub = staticCompositionLocalOf<PubNub> { error("No PubNub client provided") }

@Composable
fun ChatProvider(pubNub: PubNub, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalPubNub provides pubNub, content = content)
}
