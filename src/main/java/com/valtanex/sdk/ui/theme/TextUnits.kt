/*
 * Holds font sizes and line heights for buff text, plus nested groups for timer, announcement,
 * question-with-author and rating text.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.TextUnit

/**
 * As a data class, copy can change one size and keep the rest, and two instances with equal values
 * compare equal.
 */
data class TextUnits(
    val buffAnswerFooterTextFontSize: TextUnit,
    val buffAnswerFooterTextLineHeight: TextUnit,
    val buffAnswerTextFontSize: TextUnit,
    val buffAnswerTextLineHeight: TextUnit,
    val buffAuthorTitleLineHeight: TextUnit,
    val buffSliderTextFontSize: TextUnit,
    val buffSliderTextLineHeight: TextUnit,
    val buffTextLineHeight: TextUnit,
    val buffTextLineHeightMin: TextUnit,
    val buffFooterSubtextFontSize: TextUnit,
    val timerTextUnits: TimerTextUnits,
    val announcementTextUnits: AnnouncementTextUnits,
    val questionWithAuthorTextUnits: QuestionWithAuthorTextUnits,
    val ratingTextUnits: RatingTextUnits
)
