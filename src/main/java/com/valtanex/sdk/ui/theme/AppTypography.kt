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
     * body, caption, heading and title take their sizes from textUnits. button is fixed at 14sp
     * with a 20sp line height and is centered regardless of the text units passed in.

     */
    val buffsTextStyles = CompactBuffTypography(
        buffsTextFamily,
        body = TextStyle(
            fontSize = textUnits.buffAnswerTextFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.buffAnswerTextLineHeight,
        ),
        button = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.ExtraBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        ),
        caption = TextStyle(
            fontSize = textUnits.buffAnswerFooterTextFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.buffAnswerFooterTextLineHeight,
        ),
        heading = TextStyle(
            fontSize = textUnits.questionWithAuthorTextUnits.questionFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.buffTextLineHeight,
        ),
        title = TextStyle(
            fontSize = textUnits.questionWithAuthorTextUnits.questionFontSize,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = buffsTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = textUnits.buffTextLineHeight,
        ),
    )

    // App Typography
    val sdkTextStyles = BuffTypographyWithOverline(
        sdkTextFamily,
        caption = TextStyle(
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
        title = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = 11.sp,
        ),
        body = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = 21.sp,
        ),
        button = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = TextUnit.Unspecified,
            lineHeight = 21.sp,
        ),
        heading = TextStyle(

            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontStyle = FontStyle.Normal,
            fontFamily = sdkTextFamily,
            letterSpacing = 10.sp.scaledBy(0.02f), //2%
            lineHeight = 10.sp,
        ),
    )

}
