/*
 * Renders TimerProgressHeader in landscape, with timer and progress shown, using theme-built
 * properties, pair 12 and 20, and warning start 15.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Matches timerProgressHeaderWarning in every argument except the pair, which is 12 and 20 here
 * against 3 and 80 there.
 */
internal val timerProgressHeaderNormal: @Composable () -> Unit = {
    val values =
        generateTimerProgressHeaderProperties(
            color = BuffTheme.colors,
            textUnit = BuffTheme.textUnits
        )
    TimerProgressHeader(
        values = values,
        pair = Pair(12, 20),
        showTimer = true,
        timerWarningStartTime = 15,
        isLandscape = true,
        showProgress = true
    )
}
