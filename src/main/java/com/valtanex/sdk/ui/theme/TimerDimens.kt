/*
 * Holds the four paddings around a timer as Compose Dp values, with no defaults.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp

internal class TimerDimens(
    val startPadding: Dp,
    val topPadding: Dp,
    val bottomPadding: Dp,
    val endPadding: Dp
)
