/*
 * Maps an AppTypography to a Material Typography, taking the font family from its sdkTextStyles
 * and fixing weight, size and letter spacing for each of the thirteen Material styles. A
 * file-level family with three weights is also built from the bundled font resources.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.AppResources

/**
 * Covers exactly the three weights the styles below request: Normal, SemiBold and Bold.
 */
internal val fontFamily = FontFamily(
    Font(
        AppResources.Fonts.opensans_regular,
        FontWeight.Normal
    ),
    Font(
        AppResources.Fonts.opensans_semibold,
        FontWeight.SemiBold
    ),
    Font(
        AppResources.Fonts.opensans_bold,
        FontWeight.Bold
    )
)

@Composable
internal fun AppTypography.materialTypography(): Typography {
    // This local name shadows the file-level fontFamily, so the typography takes its family from
    // sdkTextStyles, not from the resources declared above.
    val fontFamily = sdkTextStyles.fontFamily
    // No TextStyle here sets its own fontFamily, so Material applies defaultFontFamily to every
    // one of them. Spacing in em scales with font size: overline's 0.5.em at 10.sp comes to 5.sp,
    // while 0.sp means no extra spacing.
    return Typography(
        defaultFontFamily = fontFamily,
        h1 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 96.sp,
            letterSpacing = (-1.5).em,
        ),
        h2 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 60.sp,
            letterSpacing = (-0.5).em,
        ),
        h3 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 48.sp,
            letterSpacing = 0.sp,
        ),
        h4 = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 30.sp,
            letterSpacing = 0.sp,
        ),
        h5 = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 24.sp,
            letterSpacing = 0.sp,
        ),
        h6 = TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            letterSpacing = 0.sp,
        ),
        subtitle1 = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            letterSpacing = 0.15.em,
        ),
        subtitle2 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            letterSpacing = 0.1.em,
        ),
        body1 = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
        ),
        body2 = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            letterSpacing = 0.25.em,
        ),
        button = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            letterSpacing = 0.25.em,
        ),
        caption = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp,
            letterSpacing = 0.4.em,
        ),
        overline = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 10.sp,
            letterSpacing = 0.5.em,
        ),
    )
}
