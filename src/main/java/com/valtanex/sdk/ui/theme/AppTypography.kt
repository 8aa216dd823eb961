package com.valtanex.sdk.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.valtanex.sdk.ui.compose.scaledBy

/**
 * Complete typography system for the app
 * Aggregates buffs typography and app typography
 */
class AppTypography(textUnits: TextUnits, buffsTextFamily: FontFamily, sdkTextFamily: FontFamily) {
    /**
     * Only answerTextSimple, answerFooterText and questionText take their sizes from textUnits.
     * answerText is fixed at 14sp with a 20sp line height and is centered regardless of the text
     * units passed in.
     */
    val buffsTextStyles = CompactBuffTypography(
        buffsTextFamily,
        answerTextSimple = TextStyle(
            fontSize = textUnits.answerTextFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.answerTextLineHeight,
        ),
        answerText = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        ),
        answerFooterText = TextStyle(
            fontSize = textUnits.answerFooterTextFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.answerFooterTextLineHeight,
        ),
        questionText = TextStyle(
            fontSize = textUnits.questionWithAuthorTextUnits.questionTextFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.textLineHeight,
        ),
        creatorText = TextStyle(
            fontSize = textUnits.questionWithAuthorTextUnits.questionTextFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.textLineHeight,
        ),
    )

    // App Typography
    val sdkTextStyles = BuffTypographyWithOverline(
        sdkTextFamily,
        captionText = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = 12.sp,
        ),
        overline = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = 10.sp.scaledBy(0.02f),
            lineHeight = 16.sp,
            textAlign = TextAlign.Center,
        ),
        microText = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = 11.sp,
        ),
        text1 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = 21.sp,
        ),
        text2 = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = 21.sp,
        ),
        value = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = 10.sp.scaledBy(0.02f), //2%
            lineHeight = 10.sp,
        ),
    )

}
