// Stand-in for the PubNub chat components' message input theme (not on Maven Central).
package com.pubnub.components.chat.ui.component.input

import androidx.compose.ui.Modifier
import com.pubnub.components.chat.ui.component.common.ButtonTheme
import com.pubnub.components.chat.ui.component.common.InputTheme

class MessageInputTheme(val modifier: Modifier, val input: InputTheme, val send: ButtonTheme)
