package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable

// Slot content that draws nothing.
internal val sponsorBuffEmpty: @Composable () -> Unit = {
}
