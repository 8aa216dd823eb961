package com.valtanex.sdk.ui.compose.buff.question

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Sizes of a question card and of its answer tiles for one frame, with the card's entrance state.
 */
class QuestionComponentProperties(
    val density: Density,
    val horizontalPadding: Dp,
    val isAnimated: Boolean,
    val visibleState: MutableTransitionState<Boolean>,
    val cardWidth: Dp,
    val cardExpandableHeight: Dp,
    val answerBoxPadding: Dp,
    val tileMarginVertical: Dp,
    val tileWidthNormal: Dp,
    val tileHeightNormal: Dp,
    val tileFooterHeightNormal: Dp,
    val tileWidthHighlight: Dp,
    val tileHeightHighlight: Dp,
    val tileFooterHeightHighlight: Dp,
    val cardStroke: Dp,
    val cardStrokeSelected: Dp,
    val buffAnswerTextFontSize: TextUnit,
    val buffAnswerTextLineHeight: TextUnit,
    val buffAnswerFooterTextFontSize: TextUnit,
    val buffAnswerFooterTextLineHeight: TextUnit,
    val gridTileFooterWidthNormal: Dp,
    val gridTileHeightHighlight: Dp,
    val footerTextTextSize: TextUnit,
    val subtextFontSize: TextUnit,
    val footerImageSize: Dp,
    val arrowIconSize: Dp,
)
