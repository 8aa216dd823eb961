/*
 * Pairs a background color with the color of text drawn on it.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class BackgroundWithTextColors(
    val background: Color,
    val text: Color,
)
