/*
 * Holds a reaction panel's default gradient and text colors, plus separate action and inverse
 * colors.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class ReactionPanelColors(
    val default: BackgroundGradientWithTextColors,
    val action: Color,
    val inverse: Color
)
