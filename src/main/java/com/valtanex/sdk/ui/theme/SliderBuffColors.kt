/*
 * Colors for a slider buff: background gradient, pill with its text, backdrop and percentage text.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class SliderBuffColors(
    val sliderBackgroundGradient: GradientSpec,
    val sliderPill: BackgroundWithTextColors,
    val sliderBackdrop: Color,
    val sliderPillPercentageText: Color
)
