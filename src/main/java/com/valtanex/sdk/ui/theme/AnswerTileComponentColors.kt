/*
 * Holds the background, text and percentage-background colors for one answer tile state.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class AnswerTileComponentColors(
    val background: Color,
    val text: Color,
    val percentageBackground: Color
)
