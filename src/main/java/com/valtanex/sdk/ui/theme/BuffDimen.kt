/*
 * Holds horizontal and vertical sizes; vertical defaults to the horizontal value.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp

data class BuffDimen(
    val horizontal: Dp,
    val vertical: Dp = horizontal
)
