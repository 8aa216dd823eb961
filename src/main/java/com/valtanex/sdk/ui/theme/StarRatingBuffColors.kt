/*
 * Colors for a star-rating buff: a star gradient and a backdrop color.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class StarRatingBuffColors(
    val starBackground: GradientSpec,
    val starBackdrop: Color
)
