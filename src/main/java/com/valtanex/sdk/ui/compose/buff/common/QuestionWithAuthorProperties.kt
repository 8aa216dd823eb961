package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.TextUnit

/**
 * Sizes of the author image (in dp) and of the author and question text.
 */
class QuestionWithAuthorProperties(
    val imageSize: Size,
    val authorTitleFontSize: TextUnit,
    val questionFontSize: TextUnit,
    val questionFontSizeMin: TextUnit,
)
