/*
 * Draws one row of a grid answer tile in Compose: an image cell, a text cell, an optional tinted
 * arrow and a footer, all under a cover layer whose opacity falls as progress rises. GridBuff
 * wraps ContentGrid and passes it a footer lambda that calls GridFooter. GridFooter dispatches
 * through the private FooterData.getFooter extension to a percentage bar, a state-text label, or
 * both composed in turn. The percentage and state-text footers slide in from the right and out to
 * the left through DisappearingAnimatedVisibility, driven by an EnterExitSpec. VerticalProgress
 * fills a column from the bottom by splitting it into two weighted boxes.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.grid

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.animation.DisappearingAnimatedVisibility
import com.valtanex.sdk.ui.compose.animation.EnterExitSpec
import com.valtanex.sdk.ui.compose.animation.FloatProp
import com.valtanex.sdk.ui.compose.animation.TargetPropMeta
import com.valtanex.sdk.ui.compose.animation.TweenSpec
import com.valtanex.sdk.ui.compose.buff.common.ImageIconPlaceholder
import com.valtanex.sdk.ui.compose.conditionalElse
import com.valtanex.sdk.ui.compose.gifPainter
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.GradientSpec
import com.valtanex.sdk.ui.theme.uniformStops
import footer.FooterData
import kotlin.math.roundToInt

/**
 * Renders the Vertical Grid buff.
 *
 * @param footerWidth footer width
 * @param height content height
 * @param fontSize text font size
 * @param footerFontSize footer text font size
 * @param footerSecondaryFontSize footer secondary text font size
 * @param footerIconSize footer icon size
 * @param arrowSize arrow icon size
 * @param imageUrl buff image
 * @param backgroundColor text background color
 * @param text buff text
 * @param textColor text color
 * @param footerData footer content, if any
 * @param showArrow whether the selection arrow is shown
 * @param arrowColor arrow color
 * @param progress visibility of the content; the cover layer fades out as it grows
 */
@Composable
internal fun GridBuff(
    footerWidth: Dp,
    height: Dp,
    fontSize: TextUnit,
    footerFontSize: TextUnit,
    footerSecondaryFontSize: TextUnit,
    footerIconSize: DpSize,
    arrowSize: DpSize,
    imageUrl: String?,
    backgroundColor: Color,
    text: String,
    textColor: Color,
    footerData: FooterData?,
    showArrow: Boolean,
    arrowColor: Color,
    progress: Float
) {
    // Children of this Box stack in order, so the cover layer drawn after ContentGrid sits on top
    // of it. Its alpha is 1 - progress: progress 0 gives an opaque cover in the tile body colour,
    // 0.25 gives alpha 0.75, and 1 makes the cover fully transparent.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopEnd) {
        ContentGrid(
            height = height,
            fontSize = fontSize,
            arrowSize = arrowSize,
            imageUrl = imageUrl,
            backgroundColor = backgroundColor,
            text = text,
            textColor = textColor,
            showArrow = showArrow,
            arrowColor = arrowColor,
            footer = {
                if (footerData != null) {
                    // The footer is composed only when footerData is non-null, at the fixed
                    // footerWidth. Otherwise the lambda emits nothing and the weighted text cell
                    // takes the freed width.
                    GridFooter(
                        modifier = Modifier.width(footerWidth),
                        footerData = footerData,
                        fontSize = footerFontSize,
                        secondaryFontSize = footerSecondaryFontSize,
                        iconSize = footerIconSize,
                    )
                }
            },
        )

        // Cover layer used to hide the buff
        Box(
            Modifier
                .fillMaxSize()
                .background(BuffTheme.colors.answerTile.body.background.copy(alpha = (1 - progress)))
        )
    }
}

/**
 * Renders one row of the grid buff: image, text, optional arrow and footer.
 */
@Composable
internal fun ContentGrid(
    modifier: Modifier = Modifier,
    height: Dp,
    fontSize: TextUnit,
    arrowSize: DpSize,
    imageUrl: String?,
    backgroundColor: Color,
    text: String,
    textColor: Color,
    showArrow: Boolean,
    arrowColor: Color,
    footer: @Composable () -> Unit,
) {
    // The row's height is fixed to height. Bottom alignment makes children shorter than the row,
    // such as the arrow, rest on its bottom edge.
    Row(
        modifier
            .fillMaxWidth()
            .height(height)
            .background(BuffTheme.colors.answerTile.body.background),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The image cell spans the row height, and its width is derived from that height at a
        // 29:21 ratio. For example, a 42.dp row gives 42 × 29 / 21 = 58.dp. Crop scaling fills the
        // cell, and the placeholder lambda is empty, so nothing is drawn in its place.
        ImageIconPlaceholder(
            modifier = Modifier
                .fillMaxHeight()
                .width(height * 29 / 21),
            painter = gifPainter(imageUrl) { it.crossfade(true) },
            scale = ContentScale.Crop,
            contentDescription = "Answer image",
            placeholder = { },
        )
        // Text
        Box(
            Modifier
                .fillMaxHeight()
                .weight(1f)
                .background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // The text is capped at three lines with an ellipsis. Because lineHeight equals
            // fontSize, three lines of 12.sp text take about 36.sp of height inside the
            // fixed-height row.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = BuffTheme.typography.buffsTextStyles.body.copy(
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Start,
                    lineHeight = fontSize,
                ),
            )
        }
        // When shown, the arrow sits between the weighted text cell and the footer at its own
        // explicit size, so it narrows the text cell by arrowSize.width.
        if (showArrow) {
            ArrowIcon(
                modifier = Modifier,
                color = arrowColor,
                size = arrowSize,
            )
        }
        // The footer comes last in the row, so it occupies the right edge after the image, text
        // and arrow.
        footer()
    }
}

/**
 * Preview rendering one row with no image, a red text cell, a blue arrow and an empty footer.
 */
@Composable
internal fun ContentGridPreview() {
    ContentGrid(
        modifier = Modifier
            .width(200.dp)
            .height(48.dp),
        height = 46.dp,
        fontSize = 12.sp,
        arrowSize = DpSize(12.dp, 20.dp),
        imageUrl = null,
        backgroundColor = Color.Red,
        text = "Content",
        textColor = Color.White,
        showArrow = true,
        arrowColor = Color.Blue,
        footer = { },
    )
}

/**
 * Fills the row height with the percentage background colour and aligns the chosen footer to the
 * centre of the right edge. The footer's actual content comes from getFooter.
 */
@Composable
internal fun GridFooter(
    modifier: Modifier = Modifier,
    footerData: FooterData,
    fontSize: TextUnit = BuffTheme.textUnits.buffAnswerFooterTextFontSize,
    secondaryFontSize: TextUnit,
    iconSize: DpSize,
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(BuffTheme.colors.answerTile.percentage.background),
        contentAlignment = Alignment.CenterEnd,
    ) {
        footerData.getFooter(
            fontSize = fontSize,
            secondaryFontSize = secondaryFontSize,
            iconSize = iconSize,
        )
    }
}

@Composable
internal fun PercentageGridFooter(
    modifier: Modifier = Modifier,
    percentage: Int,
    backgroundColor: Color,
    percentageProgressColor: GradientSpec,
    textColor: Color,
    animationSpec: TweenSpec<Float>,
    progressSlideIn: EnterExitSpec,
    fontSize: TextUnit = BuffTheme.textUnits.buffAnswerFooterTextFontSize,
) {
    // The integer percentage becomes a fraction, for example 40 → 0.4f. The prop is built with a
    // start of 0f, this target and animationSpec, and its value is read back as the float that
    // drives both the bar and the label.
    val value = percentage / 100f
    val footerProgressValue = TargetPropMeta.create(
        "AnswerFooterProgressValue",
        0f,
        value,
        animationSpec,
        FloatProp.defaultInitializer(),
    ).value

    // The enter transition starts one full width to the right, and the exit moves one full width
    // to the left, so content travels right to left in both directions.
    DisappearingAnimatedVisibility(
        modifier = modifier.fillMaxSize(),
        props = progressSlideIn,
        enter = slideInHorizontally(progressSlideIn.enterSpec) { fullWidth -> fullWidth },
        exit = slideOutHorizontally(progressSlideIn.exitSpec) { fullWidth -> -fullWidth },
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The bar is composed before the label, so the label draws on top of it. The bar's
            // unfilled part uses the percentage background at 0.64 alpha.
            VerticalProgress(
                progress = footerProgressValue,
                backgroundColor = BuffTheme.colors.answerTile.percentage.background.copy(alpha = 0.64f),
                progressColor = percentageProgressColor.resolveColor(),
                modifier = Modifier.fillMaxSize()
            )
            // The label is rounded from the same animated value as the bar, so they stay in step.
            // For example, 0.404f becomes "40%".
            Text(
                text = "${(footerProgressValue * 100).roundToInt()}%",
                modifier = Modifier.align(Alignment.CenterEnd),
                style = BuffTheme.typography.buffsTextStyles.caption.copy(
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = fontSize,
                ),
            )
        }
    }
}

/**
 * Preview of a 76 × 48 dp percentage footer at 40 % in blue.
 */
@Composable
internal fun PercentageGridFooterPreview() {
    PercentageGridFooter(
        modifier = Modifier
            .height(48.dp)
            .width(76.dp),
        percentage = 40,
        backgroundColor = Color.Blue.copy(alpha = 0.4f),
        percentageProgressColor = uniformStops(Color.Blue),
        textColor = Color.White,
        animationSpec = TweenSpec(),
        progressSlideIn = EnterExitSpec.create(1000, null, 1000),
    )
}

@Composable
internal fun StateTextGridFooter(
    modifier: Modifier = Modifier,
    stateText: String?,
    secondaryText: String?,
    fontSize: TextUnit = BuffTheme.textUnits.buffAnswerFooterTextFontSize,
    secondaryFontSize: TextUnit,
    iconSize: DpSize,
    textSlideIn: EnterExitSpec,
    backgroundColor: Color,
    textColor: Color,
    iconRes: Int?,
) {
    // A null stateText composes nothing, not even the slide animation. Only the secondary text may
    // be blank.
    if (stateText == null) return

    // The separator is always appended after stateText, even when secondaryText is null or blank.
    // Secondary text is trimmed and styled with the caption typeface at secondaryFontSize. For
    // example, "10" and " pts " give "10", a line break, then "pts".
    val footerText =
        buildAnnotatedString {
            append(stateText)
            append(separator)
            if (!secondaryText.isNullOrBlank()) {
                val labelStyle = BuffTheme.typography.buffsTextStyles.caption
                withStyle(
                    SpanStyle(
                        fontSize = secondaryFontSize,
                        fontWeight = labelStyle.fontWeight,
                        fontStyle = labelStyle.fontStyle,
                        fontFamily = labelStyle.fontFamily,
                        letterSpacing = labelStyle.letterSpacing,
                    )
                ) {
                    append(secondaryText.trim())
                }
            }
        }

    DisappearingAnimatedVisibility(
        modifier = modifier.fillMaxSize(),
        props = textSlideIn,
        enter = slideInHorizontally(textSlideIn.enterSpec) { fullWidth -> fullWidth },
        exit = slideOutHorizontally(textSlideIn.exitSpec) { fullWidth -> -fullWidth },
    ) {
        // An icon resource takes precedence over the text, and footerText is then not shown. The
        // image is drawn square, using only iconSize.width for both sides.
        if (iconRes != null) {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(backgroundColor),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Image(
                    modifier = Modifier.size(iconSize.width),
                    painter = painterResource(iconRes),
                    contentDescription = "result"
                )
            }
        } else {
            // fillMaxSize and background paint the whole footer, and the later wrapContentSize
            // centres the text's measured box within it.
            Text(
                text = footerText,
                modifier = modifier
                    .fillMaxSize()
                    .background(backgroundColor)
                    .wrapContentSize(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = BuffTheme.typography.buffsTextStyles.caption.copy(
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = fontSize,
                ),
            )
        }
    }
}

/**
 * Preview of a state-text footer showing "10" over "pts" on white with no icon.
 */
@Composable
internal fun StateTextGridFooterPreview() {
    StateTextGridFooter(
        modifier = Modifier
            .height(48.dp)
            .width(76.dp),
        stateText = "10",
        secondaryText = "pts",
        fontSize = 12.sp,
        secondaryFontSize = 8.sp,
        iconSize = DpSize(50.dp, 50.dp),
        textSlideIn = EnterExitSpec.create(1000, null, 1000),
        backgroundColor = Color.White,
        textColor = Color.Black,
        iconRes = null
    )
}

/**
 * Both footers are composed one after the other into the caller's scope, which is GridFooter's
 * Box, so they overlap rather than sit side by side. The percentage footer is composed second and
 * draws above the text.
 */
@Composable
internal fun StateTextPercentageGridFooter(
    textData: FooterData.StateText,
    percentageData: FooterData.Percentage,
    fontSize: TextUnit = BuffTheme.textUnits.buffAnswerFooterTextFontSize,
    secondaryFontSize: TextUnit,
    iconSize: DpSize,
) {
    textData.getFooter(
        fontSize = fontSize,
        secondaryFontSize = secondaryFontSize,
        iconSize = iconSize,
    )
    percentageData.getFooter(
        fontSize = fontSize,
        secondaryFontSize = secondaryFontSize,
        iconSize = iconSize,
    )
}


@Composable
internal fun VerticalProgress(
    progress: Float,
    backgroundColor: Color,
    progressColor: Color,
    modifier: Modifier = Modifier,
) {
    // The column splits into an upper empty box weighted by the remainder and a lower coloured box
    // weighted by progress, so the fill grows from the bottom. For example, progress 0.4 gives
    // weights 6 and 4, and a 48.dp column shows 19.2.dp of colour.
    Column(
        modifier = modifier
            .background(color = backgroundColor)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Progress must stay within 0..1. A value outside that range makes one of the two weights
        // negative, and Compose rejects a weight that is not positive.
        val remaining = 1f - progress
        // A zero weight is not allowed, so an empty part collapses to zero height instead
        Box(
            modifier = Modifier
                .conditionalElse(remaining != 0f, { weight(remaining * 10) }, { height(0.dp) })
                .fillMaxWidth()
        )
        // Coloured part; at progress 0 it collapses to zero height and the upper box takes the
        // whole column.
        Box(
            modifier = Modifier
                .conditionalElse(progress != 0f, { weight(progress * 10) }, { height(0.dp) })
                .fillMaxWidth()
                .background(color = progressColor)
        )
    }
}

/**
 * Preview of a 76 × 48 dp bar filled to 40 %.
 */
@Composable
internal fun VerticalProgressPreview() {
    VerticalProgress(
        progress = 0.4f,
        backgroundColor = Color.Blue.copy(alpha = 0.4f),
        progressColor = Color.Blue,
        modifier = Modifier
            .height(48.dp)
            .width(76.dp)
    )
}


/**
 * Draws the selection indicator drawable at the exact width and height of size, scaled with Fit so
 * its aspect is kept inside that box and tinted entirely with color.
 */
@Composable
private fun ArrowIcon(
    modifier: Modifier,
    color: Color,
    size: DpSize,
) {
    Image(
        painter = painterResource(R.drawable.sportbuff_ic_answer_pick_selection_indicator_horizontal),
        contentDescription = "Indicates your choice",
        modifier = modifier
            .width(size.width)
            .height(size.height),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(color)
    )
}

/**
 * Picks the footer composable from the concrete FooterData subtype and forwards the shared font
 * and icon sizes with that subtype's own fields. A StateTextPercentage value recurses back into
 * this function once for each of its two parts.
 */
@Composable
private fun FooterData.getFooter(
    fontSize: TextUnit,
    secondaryFontSize: TextUnit,
    iconSize: DpSize,
) {
    when (this) {
        is FooterData.Percentage -> PercentageGridFooter(
            percentage = percentage,
            backgroundColor = backgroundColor,
            percentageProgressColor = percentageProgressColor,
            textColor = textColor,
            animationSpec = animationSpec,
            progressSlideIn = progressSlideIn,
        )

        is FooterData.StateText -> StateTextGridFooter(
            stateText = stateText,
            secondaryText = secondaryText,
            fontSize = fontSize,
            secondaryFontSize = secondaryFontSize,
            iconSize = iconSize,
            textSlideIn = textSlideIn,
            backgroundColor = backgroundColor,
            textColor = textColor,
            iconRes = iconRes,
        )

        is FooterData.StateTextPercentage -> StateTextPercentageGridFooter(
            textData = textData,
            percentageData = percentageData,
            fontSize = fontSize,
            secondaryFontSize = secondaryFontSize,
            iconSize = iconSize,
        )
    }
}

/**
 * A line break, so the secondary text of a state-text footer always starts on its own line below
 * the state text.
 */
private const val separator = "\n"
