package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.ui.graphics.Color

/**
 * Groups four colours: background, progress, warning and critical.
 */
internal class TimerProgressColors(
    val background: Color,
    val progress: Color,
    val warning: Color,
    val critical: Color,
)
