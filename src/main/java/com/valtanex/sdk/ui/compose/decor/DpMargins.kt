package com.valtanex.sdk.ui.compose.decor

import androidx.compose.ui.unit.Dp

/**
 * PercentageMargins turned into padding for one placement: only the sides the content is aligned
 * to carry an offset.
 */
internal data class DpMargins(
    val start: Dp,
    val end: Dp,
    val top: Dp,
    val bottom: Dp,
)
