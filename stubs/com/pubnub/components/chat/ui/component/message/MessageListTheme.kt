// Stand-in for the PubNub chat components' message list theme (not on Maven Central).
package com.pubnub.components.chat.ui.component.message

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import com.pubnub.components.chat.ui.component.common.ProfileImageTheme
import com.pubnub.components.chat.ui.component.common.ShapeTheme
import com.pubnub.components.chat.ui.component.common.TextTheme

class MessageTheme(
    val modifier: Modifier,
    val author: TextTheme,
    val time: TextTheme,
    val text: TextTheme,
    val profileImage: ProfileImageTheme,
    val shape: ShapeTheme,
)

class MessageListTheme(val message: MessageTheme, val messageOwn: MessageTheme)

val LocalMessageListTheme = staticCompositionLocalOf<MessageListTheme?> { null }

@Composable
fun MessageListTheme(theme: MessageListTheme, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMessageListTheme provides theme, content = content)
}
