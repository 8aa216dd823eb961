/*
 * Turns ThemeData into a BuffTheme2. A display size and orientation give one scale factor, and
 * every dimension and text size is its base value times that factor. A second set uses the factor
 * times EXPANDED_SCALE, for expanded buffs. Colours come from the light colour set. The two
 * typography families come from the theme's fonts: downloaded font files are used when present,
 * and the SDK's default family otherwise. buildTheme is the shortcut for the default size in
 * portrait.
 */
package com.valtanex.sdk.ui.theme

import android.content.res.Configuration
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.models.themes.FontData
import com.valtanex.sdk.models.themes.FontProperties
import com.valtanex.sdk.models.themes.ThemeData
import java.io.File

/**
 * Size factor of the cards for each display size; landscape screens get one step less.
 */
private fun DisplaySize.scale(orientation: Int): Float {
    // The factor rises in steps of 0.15 from EXTRA_SMALL to LARGE.
    val scale = when (this) {
        DisplaySize.EXTRA_SMALL -> 1f
        DisplaySize.SMALL -> 1.15f
        DisplaySize.MEDIUM -> 1.3f
        DisplaySize.LARGE -> 1.45f
    }
    // Landscape subtracts one step but never goes below 1. For example, LARGE drops from 1.45 to
    // 1.3, while EXTRA_SMALL stays at 1.
    return if (orientation == Configuration.ORIENTATION_LANDSCAPE) maxOf(1f, scale - 0.15f) else scale
}

/**
 * An expanded (pinched) buff is drawn this much larger than the regular one.
 */
private const val EXPANDED_SCALE = 1.3f

/**
 * This shortcut uses the default display size in portrait.
 */
internal fun ThemeData.buildTheme(): BuffTheme2 =
    buildThemeFor(DisplaySize.Default, Configuration.ORIENTATION_PORTRAIT)

internal fun ThemeData.buildThemeFor(displaySize: DisplaySize, orientation: Int): BuffTheme2 {
    // For example, MEDIUM in portrait gives 1.3, so the 12dp start padding becomes 15.6dp.
    // Expanded buffs use 1.69, which gives 20.28dp.
    val scale = displaySize.scale(orientation)
    // The regular text units are computed once and shared by the theme field and AppTypography, so
    // the typography follows the regular sizes, not the expanded ones.
    val textUnits = textUnits(scale)
    return BuffTheme2(
        dimens = themeDimens(scale),
        dimensForExpandedBuff = themeDimens(scale * EXPANDED_SCALE),
        displaySize = displaySize,
        colors = lightColors.toResolvedThemeColors(),
        textUnits = textUnits,
        textUnitsForExpandedBuff = textUnits(scale * EXPANDED_SCALE),
        typography = AppTypography(textUnits, fonts.font1.toFontFamily(), fonts.font2.toFontFamily())
    )
}

/**
 * Theme fonts that were downloaded are read from their files; the default font is the SDK's own
 * Open Sans.
 */
private fun FontData.toFontFamily(): FontFamily {
    // A default font skips all file access and uses the bundled family.
    if (isDefaultFont) return fontFamily
    // Each weight contributes only if its properties produce a Font, so missing or default weights
    // drop out of the list.
    val fonts = listOf(
        regular to FontWeight.Normal,
        semiBold to FontWeight.SemiBold,
        bold to FontWeight.Bold
    ).mapNotNull { (properties, weight) -> properties.toFontOrNull(weight) }
    // If no weight yields a usable file, the bundled family is used. Otherwise the family holds
    // only the weights that were found.
    return if (fonts.isEmpty()) fontFamily else FontFamily(fonts)
}

/**
 * Returns null when the properties are marked default or when no file exists at uri, which is
 * treated as a file path.
 */
private fun FontProperties.toFontOrNull(weight: FontWeight): Font? =
    if (isDefault) null else File(uri).takeIf { it.exists() }?.let { Font(it, weight) }

/**
 * For example, 1.15f.scaled(12f) gives 13.8.dp.
 */
private fun Float.scaled(value: Float): Dp = (value * this).dp

/**
 * This is the sp counterpart. The system font scale still applies on top when the text is drawn.
 */
private fun Float.scaledSp(value: Float): TextUnit = (value * this).sp

/**
 * Every dimension is its base value times the scale. For example, the stream-winner reference size
 * of 315 by 174 becomes 409.5 by 226.2 at 1.3.
 */
private fun themeDimens(scale: Float) = ThemeDimens(
    generalDimens = GeneralDimens(
        startPadding = scale.scaled(12f),
        topPadding = scale.scaled(8f),
        endPadding = scale.scaled(12f),
        height = scale.scaled(94f)
    ),
    timerDimens = TimerDimens(
        startPadding = scale.scaled(24f),
        topPadding = scale.scaled(6f),
        bottomPadding = scale.scaled(8f),
        endPadding = scale.scaled(16f)
    ),
    questionWithAuthorDimens = SingleUnitValue(scale.scaledSp(40f)),
    announcementDimens = FloatTriple(scale.scaled(8f), scale.scaled(16f), scale.scaled(6f)),
    streamWinnerDimens = ReferenceSize(scale.scaled(315f), scale.scaled(174f)),
    answerDimens = VerifyResult(
        cardWidth = scale.scaled(315f),
        narrowCardWidth = scale.scaled(260f),
        tileWidthNormal = scale.scaled(136f),
        tileHeightNormal = scale.scaled(40f),
        tileFooterHeightNormal = scale.scaled(20f),
        tileWidthHighlight = scale.scaled(140f),
        tileHeightHighlight = scale.scaled(44f),
        tileFooterHeightHighlight = scale.scaled(22f),
        tileMarginVertical = scale.scaled(4f),
        gridTileHeightNormal = scale.scaled(36f),
        gridTileHeightHighlight = scale.scaled(40f),
        gridTileFooterWidthNormal = scale.scaled(48f),
        cardStroke = scale.scaled(1f),
        cardStrokeSelected = scale.scaled(2f),
        footerImageSize = scale.scaled(16f),
        arrowIconSize = scale.scaled(12f),
    ),
    ratingDimens = RatingDimens(
        starsMarginTop = scale.scaled(12f),
        starsMarginTopWithTitle = scale.scaled(8f),
        starsMarginBottom = scale.scaled(12f),
        starsMarginBottomWithTitle = scale.scaled(4f),
        starsMarginHorizontal = scale.scaled(16f),
        starsMarginBetween = scale.scaled(8f),
        averageRatingMarginBottom = scale.scaled(8f),
    ),
    sliderDimens = BuffPadding(scale.scaled(12f), scale.scaled(8f), scale.scaled(12f), scale.scaled(12f))
)

/**
 * The text sizes are scaled the same way; for example, 12sp becomes 13.8sp at SMALL in portrait.
 */
private fun textUnits(scale: Float) = TextUnits(
    buffAnswerFooterTextFontSize = scale.scaledSp(10f),
    buffAnswerFooterTextLineHeight = scale.scaledSp(12f),
    buffAnswerTextFontSize = scale.scaledSp(12f),
    buffAnswerTextLineHeight = scale.scaledSp(16f),
    buffAuthorTitleLineHeight = scale.scaledSp(14f),
    buffSliderTextFontSize = scale.scaledSp(12f),
    buffSliderTextLineHeight = scale.scaledSp(16f),
    buffTextLineHeight = scale.scaledSp(20f),
    buffTextLineHeightMin = scale.scaledSp(18f),
    buffFooterSubtextFontSize = scale.scaledSp(9f),
    timerTextUnits = TimerTextUnits(scale.scaledSp(12f), scale.scaledSp(14f)),
    announcementTextUnits = AnnouncementTextUnits(scale.scaledSp(12f)),
    questionWithAuthorTextUnits = QuestionWithAuthorTextUnits(
        authorTitleFontSize = scale.scaledSp(12f),
        questionFontSize = scale.scaledSp(16f),
        questionFontSizeMin = scale.scaledSp(14f)
    ),
    ratingTextUnits = RatingTextUnits(scale.scaledSp(24f))
)

