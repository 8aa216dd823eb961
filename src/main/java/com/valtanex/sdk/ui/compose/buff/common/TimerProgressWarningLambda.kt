/*
 * Renders an 8 dp TimerProgress with a 3 dp stroke, pair 3 and 80, warning start 15, and
 * timestamps built from 10 and 11.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import timing.Timestamps

/**
 * Differs from timerProgressNormal only in its pair.
 */
internal val timerProgressWarning: @Composable () -> Unit = {
    TimerProgress(
        pair = Pair(3, 80),
        timerWarningStartTime = 15,
        chronoFutureTimestamp = Timestamps.of(10),
        chronoOriginalTimestamp = Timestamps.of(11),
        size = 8.dp,
        strokeWidth = 3.dp
    )
}
