/*
 * Renders TimerProgressHeader in landscape, with timer and progress shown, using theme-built
 * properties, pair 3 and 80, and warning start 15.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Matches timerProgressHeaderNormal in every argument except the pair, which is 3 and 80 here
 * against 12 and 20 there.
 */
internal val timerProgressHeaderWarning: @Composable () -> Unit = {
    val values =
        generateTimerProgressHeaderProperties(
            color = BuffTheme.colors,
            textUnit = BuffTheme.textUnits
        )
    TimerProgressHeader(
        values = values,
        pair = Pair(3, 80),
        showTimer = true,
        timerWarningStartTime = 15,
        isLandscape = true,
        showProgress = true
    )
}
