/*
 * Renders a horizontal answer card. The card has a checker-patterned body with a cropped image
 * above up to three lines of text, an optional footer strip chosen by the subtype of FooterData, a
 * selection marker and a dimming overlay. HorizontalBuff composes Content, which stacks
 * CardMultiLayer above the footer slot. Footer sizes the strip and passes the data to getFooter,
 * which dispatches to PercentageFooter, StateTextFooter or, for the combined subtype, both in
 * turn. Percentages animate in two ways: the bar fills from zero toward its target, and
 * AnimatedCounterPercentage rolls its digits through every integer between the old and new values.
 */
package com.valtanex.sdk.ui.compose.buff.common.card.horizontal

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valtanex.sdk.R
import com.valtanex.sdk.ui.compose.gifPainter
import com.valtanex.sdk.ui.compose.animation.DisappearingAnimatedVisibility
import com.valtanex.sdk.ui.compose.animation.EnterExitSpec
import com.valtanex.sdk.ui.compose.buff.common.ImageIconPlaceholder
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.GradientSpec

import footer.FooterData

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Each button press flips the counter target between 0 and 100, so every run animates across the
 * full range of 100 steps.
 */
@Composable
fun qweqwe() {
    var number by remember { mutableStateOf(0) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            AnimatedCounterPercentage(
                targetPercentage = number,
                style = TextStyle.Default.copy(fontSize = 40.sp),
            )
            Button(onClick = { number = if (number == 0) 100 else 0 }) {
                Text("Animate")
            }
        }
    }
}

/**
 * Shows an integer followed by a percent sign, rolling through every intermediate value while each
 * digit slides vertically as it changes. The displayed number comes from an int animation, and the
 * slide speed and direction are recomputed whenever the target changes.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedCounterPercentage(
    modifier: Modifier = Modifier,
    targetPercentage: Int,
    style: TextStyle,
) {
    // Holds the value the counter is heading for. It starts equal to the first target, so the
    // first composition shows no animation, and it is the value animateIntAsState tracks.
    var oldPercentage by remember { mutableStateOf(targetPercentage) }
    // Length of one digit slide in milliseconds. It stays 0 until the first real change.
    var animationDuration by remember { mutableStateOf(0) }
    var isIncreasing by remember { mutableStateOf(false) }
    // Steps through every integer between the previous and new oldPercentage over 2000 ms at
    // constant speed, so each integer lasts about as long as one digit slide.
    val animatedPercentage by animateIntAsState(
        targetValue = oldPercentage,
        animationSpec = tween(durationMillis = 2000, easing = LinearEasing),
    )

    // Runs once per new targetPercentage. From 0 to 100 the difference is 100, which gives 20 ms
    // upward slides. A difference above 2000 makes the integer division yield 0 ms, so the slides
    // become instant.
    DisposableEffect(targetPercentage) {
        val difference = abs(oldPercentage - targetPercentage)
        // Equal values leave the previous speed and direction untouched, which is also the case on
        // the first composition.
        if (difference != 0) {
            // Spread the total duration over every intermediate step
            animationDuration = 2000 / difference
            isIncreasing = oldPercentage < targetPercentage
        }
        // Writing this state retargets the int animation. The onDispose block has nothing to
        // release.
        oldPercentage = targetPercentage
        onDispose { }
    }

    Row(modifier = modifier) {
        val animatedText = animatedPercentage.toString()
        val oldText = oldPercentage.toString()
        // Creates one AnimatedContent per character of the current animated value, matched by
        // position, so the slot count follows the digit count. Counting down from 100 to 99 drops
        // the third slot, and at that moment slot 0 changes from 1 to 9.
        for (i in animatedText.indices) {
            val oldChar = oldText.getOrNull(i)
            val newChar = animatedText[i]
            val char = if (oldChar == newChar) oldText[i] else animatedText[i]
            // A slide starts only when this slot's character changes. The transition reads
            // isIncreasing and animationDuration at that moment: when increasing, the new digit
            // enters from one full height below and the old one leaves upward, and the else branch
            // mirrors this.
            AnimatedContent(
                targetState = char,
                transitionSpec = {
                    if (isIncreasing) {
                        slideInVertically(tween(durationMillis = animationDuration)) { it } with
                            slideOutVertically(tween(durationMillis = animationDuration)) { -it }
                    } else {
                        slideInVertically(tween(durationMillis = animationDuration)) { -it } with
                            slideOutVertically(tween(durationMillis = animationDuration)) { it }
                    }
                },
            ) { digit ->
                Text(
                    text = digit.toString(),
                    softWrap = false,
                    style = style,
                )
            }
        }
        // The percent sign sits outside the animated slots, so it never slides.
        Text(
            text = "%",
            softWrap = false,
            style = style,
        )
    }
}

/**
 * Chooses the footer body from the FooterData subtype and adds no layout of its own, so placement
 * comes from the caller's Box.
 */
@Composable
private fun getFooter(footerData: FooterData) {
    when (footerData) {
        is FooterData.Percentage -> {
            // The bar is always built with showText false, so it gets a plain label and the
            // slide-in wrapper. The theme's footer font size goes into progressColor, which
            // PercentageFooter uses as the label's font size.
            PercentageFooter(
                percentage = footerData.percentage,
                percentageTextColor = footerData.backgroundColor,
                percentageProgressColor = footerData.percentageProgressColor,
                progressTextColor = footerData.textColor,
                progressSlideIn = footerData.progressSlideIn,
                progressColor = BuffTheme.textUnits.buffAnswerFooterTextFontSize,
                showText = false,
            )
        }

        is FooterData.StateText -> {
            // secondaryText becomes the small trailing span after the state text.
            StateTextFooter(
                stateText = footerData.stateText,
                percentageText = footerData.secondaryText,
                textSlideIn = footerData.textSlideIn,
                backgroundColor = footerData.backgroundColor,
                stateTextColor = footerData.textColor,
                textSize = BuffTheme.textUnits.buffAnswerFooterTextFontSize,
                textLineHeight = BuffTheme.textUnits.buffAnswerFooterTextLineHeight,
            )
        }

        is FooterData.StateTextPercentage -> {
            // Both halves go back through this same dispatcher, one after the other.
            StateTextPercentageFooter(
                textData = footerData.textData,
                percentageData = footerData.percentageData,
            )
        }
    }
}

/**
 * Draws a filled bar with a bold centred label. The percentage is read as hundredths of a full
 * bar. With showText false, the whole bar slides in and out from below using progressSlideIn. With
 * showText true, the bar is shown directly and the label counts instead.
 */
@Composable
fun PercentageFooter(
    modifier: Modifier = Modifier,
    percentage: Int,
    percentageTextColor: Color,
    percentageProgressColor: GradientSpec,
    progressTextColor: Color,
    progressSlideIn: EnterExitSpec,
    progressColor: TextUnit,
    showText: Boolean,
) {
    // A percentage of 64 becomes 0.64 on the indicator's 0 to 1 scale.
    val progress = percentage / 100f
    // Starts at 0 so that the first frame shows an empty bar.
    var targetProgress by remember { mutableStateOf(0f) }

    // The real value arrives only after a successful composition. The float animation then fills
    // the bar from 0 over 2000 ms, and later changes animate from the current fill.
    SideEffect {
        targetProgress = progress
    }
    val animatedProgress by animateFloatAsState(targetValue = targetProgress, animationSpec = tween(durationMillis = 2000, easing = LinearEasing))
    // Keeps the bar body in a composable lambda so the same content can go inside the visibility
    // wrapper or straight into the parent.
    val to =
        @Composable {
            Box(
                modifier
                    .fillMaxSize()
                    .background(percentageProgressColor.resolveColor()),
                contentAlignment = Alignment.CenterStart,
            ) {
                LinearProgressIndicator(
                    progress = animatedProgress,
                    modifier = Modifier.fillMaxSize(),
                    color = percentageProgressColor.resolveColor(),
                    backgroundColor = BuffTheme.colors.answerTile.percentage.background.copy(alpha = 0.64f),
                )

                // The label reads targetProgress, not animatedProgress. The counter first receives
                // 0 and then the rounded target, so it rolls up from zero. The plain Text instead
                // jumps straight to its final figure, so 0.64 shows 64%.
                if (showText) {
                    AnimatedCounterPercentage(
                        modifier = Modifier.padding(horizontal = 5.dp).align(Alignment.Center),
                        targetPercentage = (targetProgress * 100).roundToInt(),
                        style =
                            BuffTheme.typography.buffsTextStyles.caption.copy(
                                color = progressTextColor,
                                fontSize = progressColor,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                    )
                } else {
                    Text(
                        text = "${(targetProgress * 100).roundToInt()}%",
                        modifier = Modifier.padding(horizontal = 5.dp).align(Alignment.Center),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style =
                            BuffTheme.typography.buffsTextStyles.caption.copy(
                                color = progressTextColor,
                                fontSize = progressColor,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                    )
                }
            }
        }
    // Only the plain-label variant is wrapped, sliding up from one full height below on enter and
    // back down on exit.
    if (!showText) {
        DisappearingAnimatedVisibility(
            modifier = modifier.fillMaxSize(),
            enter = slideInVertically(progressSlideIn.enterSpec) { it },
            exit = slideOutVertically(progressSlideIn.exitSpec) { it },
            props = progressSlideIn,
            content = {
                to()
            },
        )
    } else {
        to()
    }
}

/**
 * Shows stateText plus an optional smaller trailing text on one ellipsized line over a solid
 * background, sliding in and out from below. A null stateText renders nothing, not even the
 * wrapper.
 */
@Composable
fun StateTextFooter(
    modifier: Modifier = Modifier,
    stateText: String?,
    percentageText: String?,
    textSlideIn: EnterExitSpec,
    backgroundColor: Color,
    stateTextColor: Color,
    textSize: TextUnit,
    textLineHeight: TextUnit,
) {
    if (stateText == null) return

    val annotatedText =
        buildAnnotatedString {
            append(stateText)
            // The two parts are joined with no separator. A blank percentageText is dropped,
            // leaving stateText alone.
            if (!percentageText.isNullOrBlank()) {
                // Only the trailing span is set to 7 sp; the rest uses textSize from the style.
                withStyle(SpanStyle(fontSize = 7.sp)) {
                    append(percentageText)
                }
            }
        }

    DisappearingAnimatedVisibility(
        modifier = modifier.fillMaxSize(),
        enter = slideInVertically(textSlideIn.enterSpec) { it },
        exit = slideOutVertically(textSlideIn.exitSpec) { it },
        props = textSlideIn,
        content = {
            Text(
                text = annotatedText,
                modifier = modifier.fillMaxSize().background(backgroundColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    BuffTheme.typography.buffsTextStyles.caption.copy(
                        color = stateTextColor,
                        fontSize = textSize,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = textLineHeight,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
            )
        },
    )
}

/**
 * Both footers land in whatever layout calls this. Inside Footer's Box they overlap at the centre,
 * and the percentage bar, composed second, is drawn above the state text.
 */
@Composable
fun StateTextPercentageFooter(
    textData: FooterData.StateText,
    percentageData: FooterData.Percentage,
) {

    getFooter(textData)
    getFooter(percentageData)
}

/**
 * Creates a full-width strip of fixed height on the theme's percentage background and centres
 * whatever getFooter composes.
 */
@Composable
fun Footer(
    modifier: Modifier = Modifier,
    footerData: FooterData,
    height: Dp,
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(height)
                .background(BuffTheme.colors.answerTile.percentage.background),
        contentAlignment = Alignment.Center,
    ) {
        getFooter(footerData)
    }
}

/**
 * Fills the box with backgroundColor, draws a faint checkerboard of small squares over it, then
 * places content on top.
 */
@Composable
fun CardMultiLayer(
    modifier: Modifier,
    backgroundColor: Color,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier
            .background(backgroundColor),
    ) {
        // Diagonal checkered pattern drawn over the card background
        Canvas(modifier = Modifier.fillMaxSize())
        {
            // The angle enters only through the absolute cosine and sine below, which give about
            // 0.559 for dx and 0.829 for dy.
            val angleDegrees = 124f
            val canvasW = size.width
            val canvasH = size.height
            // The grid is sized from the canvas diagonal. A 300 by 200 px canvas gives 360, and
            // with 10 px blocks the count is 36, so 36 by 36 cells are visited.
            val maxLen = hypot(canvasW, canvasH).toInt()
            val angleRad = Math.toRadians(angleDegrees.toDouble())
            val dx = abs(cos(angleRad)).toFloat()
            val dy = abs(sin(angleRad)).toFloat()
            val blockSize = 5.dp.toPx()
            val count = (maxLen / blockSize).roundToInt()
            var toggleRow = true
            repeat(count) { i ->
                var toggleCell =
                    toggleRow
                repeat(count) { j ->
                    val color =
                        if (toggleCell) Color.Black.copy(alpha = .06f)
                        else Color.Transparent
                    // Flipping before the skip test keeps the alternation correct even for cells
                    // that are not drawn.
                    toggleCell = !toggleCell
                    // Each step in j moves one block right and dx blocks down, and each step in i
                    // moves dy blocks left and one block down. The rows therefore run diagonally
                    // while every square stays axis-aligned.
                    val left = (j * blockSize - i * blockSize * dy)
                    val top = (j * blockSize * dx + i * blockSize)
                    // Skips cells that lie wholly outside the canvas. return@repeat leaves only
                    // this cell's lambda, so it acts like continue.
                    if (left + blockSize < 0 || top + blockSize < 0 || left > canvasW || top > canvasH)
                        return@repeat
                    drawRect(
                        color = color,
                        topLeft = Offset(left, top),
                        size = Size(blockSize, blockSize),
                    )
                }
                // Each row starts with the opposite shade of the previous one, which produces the
                // checkerboard.
                toggleRow = !toggleRow
            }
        }
        // Composed after the Canvas, so the pattern lies beneath the content.
        content()
    }
}

/**
 * Lays out the card body above the footer slot, with the image on top and the text below it.
 */
@Composable
fun Content(
    modifier: Modifier = Modifier,
    imageHeight: Float,
    imageUrl: String?,
    textBackgroundColor: Color,
    text: String,
    textColor: Color,
    textSize: TextUnit,
    textLineHeight: TextUnit,
    footer: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) lets the body take whatever height the footer leaves, because a Column
        // measures weighted children after unweighted ones such as the footer.
        CardMultiLayer(
            modifier = Modifier.fillMaxWidth().weight(1f),
            backgroundColor = BuffTheme.colors.answerTile.body.background,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val imagePainter = gifPainter(imageUrl, ConfigureGifPainter)
                // The image takes 70% of imageHeight in dp, so 100 gives 70.dp, and Crop fills
                // that area.
                ImageIconPlaceholder(
                    modifier = Modifier.fillMaxWidth().height((imageHeight * 0.7f).dp),
                    painter = imagePainter,
                    scale = ContentScale.Crop,
                    contentDescription = "Answer image",
                    placeholder = {
                        CircularProgressIndicator()
                    },
                )

                // The second background is drawn over the first, darkening textBackgroundColor
                // with a 12% black layer. weight(1f) gives the text all the height below the
                // image.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(textBackgroundColor)
                            .background(
                                Color.Black.copy(alpha = .12f),
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = 2.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style =
                            BuffTheme.typography.buffsTextStyles.body.copy(
                                color = textColor,
                                fontSize = textSize,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = textLineHeight,
                            ),
                    )
                }
            }
        }

        // An empty footer lambda leaves the whole column height to the card body.
        footer()
    }
}

/**
 * Stacks the card, the selection marker and a dimming overlay in one top-centred Box, where later
 * children draw over earlier ones.
 */
@Composable
fun HorizontalBuff(
    imageUrl: String?,
    textBackgroundColor: Color,
    text: String,
    textColor: Color,
    footer: FooterData?,
    isSelected: Boolean,
    selectedColor: Color,
    progress: Float,
    imageHeight: Float,
    footerHeight: Dp,
    textSize: TextUnit,
    textLineHeight: TextUnit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // When footer is null, the footer slot composes nothing and the card body fills the
        // height.
        Content(
            imageHeight = imageHeight,
            imageUrl = imageUrl,
            textBackgroundColor = textBackgroundColor,
            text = text,
            textColor = textColor,
            textSize = textSize,
            textLineHeight = textLineHeight,
            footer = {
                footer?.let {
                    Footer(
                        modifier = Modifier,
                        footerData = it,
                        height = footerHeight,
                    )
                }
            },
        )

        // The 16 dp marker sits at the top centre over the card and is tinted with selectedColor.
        if (isSelected) {
            Icon(
                painter = painterResource(R.drawable.sportbuff_ic_answer_pick_selection_indicator),
                contentDescription = "Indicates your choice",
                modifier = Modifier.size(16.dp),
                tint = selectedColor,
            )
        }

        // Drawn last, this layer covers everything, the marker included. Its alpha is 1 minus
        // progress: progress 1 hides it, 0.25 gives 0.75, and 0 covers the card fully.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(Color(0xFFD1D6DE).copy(alpha = 1f - progress)),
        )
    }
}
