/*
 * Immutable data class of four Compose colours: a background plus start, middle and end values.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class TimerColors(
    val background: Color,
    val start: Color,
    val middle: Color,
    val end: Color
)
