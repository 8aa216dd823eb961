/*
 * Pairs a timer's text size with its line height, both as Compose TextUnit values.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.TextUnit

data class TimerTextUnits(
    val timerTextSize: TextUnit,
    val timerTextLineHeight: TextUnit

)
