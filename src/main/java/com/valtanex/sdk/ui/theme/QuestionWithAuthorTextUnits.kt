/*
 * Holds font sizes for the author title and the question, plus a lower limit for the question
 * size.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.TextUnit

data class QuestionWithAuthorTextUnits(
    val authorTitleFontSize: TextUnit,
    val questionFontSize: TextUnit,
    val questionFontSizeMin: TextUnit
)
