/*
 * Groups the colors an answer tile uses for its body, for each answer state and for its percentage
 * display.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data class, copy can replace one state's colors and keep every other field unchanged.
 */
data class AnswerTileColors(
    val default: BackgroundWithTextColors,
    val body: BackgroundWithTextColors,
    val selected: AnswerTileComponentColors,
    val success: AnswerTileComponentColors,
    val wrong: AnswerTileComponentColors,
    val winner: AnswerTileComponentColors,
    val imagePlaceHolder: Color,
    val bodySupporting: Color,
    val percentage: PercentageComponentColors
)
