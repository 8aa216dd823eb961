// Stand-in for the PubNub chat components' message list theme (not on Maven Central): provided to the list drawn inside.
package com.pubnub.components.chat.ui.component.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.pubnub.components.chat.ui.component.common.MessageTheme

class MessageListTheme(val message: MessageTheme, val messageOwn: MessageTheme)

val LocalMessageListTheme = staticCompositionLocalOf<MessageListTheme?> { null }

@Composable
fun MessageListTheme(theme: MessageListTheme, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMessageListTheme provides theme, content = content)
}
