/*
 * Groups default, slider and star-rating buff colors with one inverse color.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class BuffColors(
    val default: BackgroundGradientWithTextColors,
    val slider: SliderBuffColors,
    val starRating: StarRatingBuffColors,
    val inverse: Color
)
