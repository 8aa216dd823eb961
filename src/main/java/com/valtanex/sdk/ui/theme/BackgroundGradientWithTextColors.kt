/*
 * Pairs a gradient background with the text color drawn over it.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class BackgroundGradientWithTextColors(
    val background: GradientSpec,
    val text: Color
)
