// Stand-in for the PubNub chat components' current-channel local (not on Maven Central).
package com.pubnub.components.chat.ui.component.provider

import androidx.compose.runtime.staticCompositionLocalOf

val LocalChannel = staticCompositionLocalOf<String> { error("No channel provided") }
