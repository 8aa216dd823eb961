/*
 * Holds the background, text and bar colors for a percentage display.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class PercentageComponentColors(
    val background: Color,
    val text: Color,
    val bar: Color
)
