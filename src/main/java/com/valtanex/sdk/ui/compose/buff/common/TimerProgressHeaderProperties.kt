package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Sizes for a timer header; the last four are passed to TimerProgress.
 */
class TimerProgressHeaderProperties(
    val containerMinHeight: Dp,
    val closeButtonHeight: Dp,
    val progressHeight: Dp,
    val marginBetweenComponents: Dp,
    val timerTextSize: TextUnit,
    val timerTextLineHeight: TextUnit,
)

