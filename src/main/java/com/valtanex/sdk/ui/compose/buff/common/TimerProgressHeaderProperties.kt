package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Sizes for a timer header; the last four match the layout arguments of TimerProgress.
 */
internal class TimerProgressHeaderProperties(
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val progressHeight: Dp,
    val spacerWidth: Dp,
    val fontSize: TextUnit,
    val extra: TextUnit,
)
