/*
 * Draws a slider buff card. A sponsor frame can be pinched to an expanded size and holds a
 * swipe-to-dismiss box with a close button. Inside that box are a timer header, the question with
 * its author and AnswerSlider. One expanded flag drives a transition that moves the header and
 * author sizes between the normal and expanded theme dimensions, and the same flag picks the card
 * width. The card enters once through AnimatedVisibility, using enter and exit animations chosen
 * by alignment. Releasing the slider reports the answer under the thumb through onItemSelected.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.valtanex.sdk.ui.compose.buff.slider

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.common.extensions.generateBuffBadges
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.buffs.Badge
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.ui.buffs.data.AnswerState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.SliderBuffCompiled
import com.valtanex.sdk.ui.compose.buff.BoxWithCloseButton
import com.valtanex.sdk.ui.compose.buff.common.QuestionWithAuthor
import com.valtanex.sdk.ui.compose.buff.common.SponsorBuff
import com.valtanex.sdk.ui.compose.buff.common.TimerProgressHeader
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateExpandableTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.generateQuestionWithAuthorProperties
import com.valtanex.sdk.ui.compose.buff.common.generateTimerProgressHeaderProperties
import com.valtanex.sdk.ui.compose.buff.common.pinchToZoom
import com.valtanex.sdk.ui.compose.buff.common.sponsorBuffBackground
import com.valtanex.sdk.ui.compose.getAnimations
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.compose.isRTL
import com.valtanex.sdk.ui.theme.BuffTheme
import kotlin.math.roundToInt

/**
 * Slider buff: the viewer drags the slider to one of the answers, which are spread along it in
 * order. Letting go picks the answer under the thumb. Once the buff is resolved the most common
 * answer is marked.
 */
@Composable
internal fun SliderComponent(
    buffHorizontalAlignment: HorizontalAlignment,
    buff: SliderBuffCompiled,
    answers: List<BuffAnswerCompiled>,
    displayTimes: Pair<Int, Int>?,
    showHeader: Boolean,
    isBuffEnabled: Boolean,
    showCloseButton: Boolean,
    dismissState: DismissState,
    anchors: Map<Float, DismissValue>,
    thresholds: (DismissValue, DismissValue) -> ThresholdConfig,
    onItemSelected: (BuffAnswerCompiled) -> Unit,
    onCloseClick: (Boolean) -> Unit,
    showShare: Boolean = false,
    onShare: (() -> Unit)? = null,
    onBitmap: ((Bitmap?) -> Unit)? = null,
) {
    // With no answers nothing is drawn, which also keeps AnswerSlider from building a slider over
    // an empty list.
    if (answers.isEmpty()) return
    val compiled = buff.requireCompiled()
    // Remembered without keys, so the flag survives recompositions but starts collapsed in each
    // new composition.
    val isExpanded = remember { SliderComponentIsExpandedLambda() }
    // A single transition moves the author and header sizes together between their normal and
    // expanded values.
    val transition = updateTransition(isExpanded.value, label = "SliderExpanded")
    val authorProperties = generateExpandableQuestionWithAuthorProperties(
        generateQuestionWithAuthorProperties(BuffTheme.dimens, BuffTheme.textUnits),
        generateQuestionWithAuthorProperties(BuffTheme.dimensForExpandedBuff, BuffTheme.textUnitsForExpandedBuff),
        transition
    )
    val timerProperties = generateExpandableTimerProgressHeaderProperties(
        generateTimerProgressHeaderProperties(BuffTheme.dimens, BuffTheme.textUnits),
        generateTimerProgressHeaderProperties(BuffTheme.dimensForExpandedBuff, BuffTheme.textUnitsForExpandedBuff),
        transition
    )
    // The width switches as soon as the flag changes, while the header and author sizes follow the
    // transition.
    val cardWidth = compiled.containerCardWidth.forState(isExpanded.value)
    val padding = BuffTheme.dimens.sliderDimens
    // The card slides in once: the state starts hidden when the buff animates, visible otherwise.
    val visibleState = remember {
        // Because targetState is set to true at once, an animated buff plays its enter animation
        // on first composition. A non-animated buff starts already visible.
        MutableTransitionState(!compiled.shouldAnimate).apply { targetState = true }
    }
    // When the alignment yields no animation pair, the card draws nothing at all.
    val (enter, exit) = buffHorizontalAlignment.getAnimations(
        LocalDensity.current,
        cardWidth.value
    ) ?: return

    AnimatedVisibility(visibleState = visibleState, enter = enter, exit = exit) {
        val scope = rememberCoroutineScope()
        // Badges start empty and are filled by generateBuffBadges, which runs again whenever the
        // header badge list changes.
        val badges = remember { mutableStateOf(emptyList<Badge>()) }
        LaunchedEffect(compiled.headerBadges) {
            generateBuffBadges(null, null, null, scope, badges, compiled.headerBadges)
        }
        SponsorBuff(
            sponsor = compiled.sponsor,
            badgeList = badges.value,
            background = sponsorBuffBackground(
                Modifier
                    .pinchToZoom({ isExpanded.value }, BuffTheme.dimensForExpandedBuff.answerDimens.cardWidth) {
                        isExpanded.value = !isExpanded.value
                    }
                    .width(cardWidth)
            ) { backgroundModifier, content -> SliderLambda1.renderCard(backgroundModifier, content) },
            content = {
                BoxWithCloseButton(
                    Modifier
                        .width(cardWidth)
                        .swipeable(
                            state = dismissState,
                            anchors = anchors,
                            orientation = Orientation.Horizontal,
                            reverseDirection = isRTL(),
                            thresholds = thresholds
                        ),
                    showCloseButton,
                    onCloseClick
                ) {
                    // Padding comes from the theme's slider dimensions and applies on all four
                    // sides.
                    Column(
                        modifier = Modifier.padding(
                            start = padding.start,
                            top = padding.top,
                            end = padding.end,
                            bottom = padding.bottom
                        ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The header counts from the given display times, or from the buff's own
                        // when none are given. The warning look applies while the buff status is
                        // QUESTION.
                        TimerProgressHeader(
                            properties = timerProperties,
                            countdownTimer = displayTimes ?: buff.getDisplayTimes(),
                            totalDuration = buff.content.timeToResolve,
                            isWarningState = buff.metadata.buffStatus == BuffStatus.QUESTION,
                            showProgress = showHeader,
                            showCloseButton = showCloseButton,
                        )
                        QuestionWithAuthor(
                            properties = authorProperties,
                            authorImageUrl = compiled.author?.imageUrl,
                            authorTitle = compiled.author?.text,
                            question = compiled.question.text,
                        )
                        // Dragging is allowed only while the card is editable and the buff status
                        // is QUESTION.
                        AnswerSlider(
                            answers = answers,
                            enabled = isBuffEnabled && buff.metadata.buffStatus == BuffStatus.QUESTION,
                            onItemSelected = onItemSelected
                        )
                    }
                }
            },
            showShare = showShare,
            onShare = onShare,
            onBitmap = onBitmap,
        )
    }
}

/**
 * The slider with one step per answer and the answers' texts under it. It starts at the answer
 * already picked, or in the middle.
 */
@Composable
private fun AnswerSlider(
    answers: List<BuffAnswerCompiled>,
    enabled: Boolean,
    onItemSelected: (BuffAnswerCompiled) -> Unit,
) {
    // With n answers the range is 0..n-1 with n-2 inner steps, so the thumb stops exactly on each
    // answer index. For example, 4 answers give 0..3 with stops at 1 and 2. A single answer still
    // gets the range 0..1, so the range is never empty.
    val lastIndex = answers.lastIndex
    val selectedIndex = answers.indexOfFirst { it.result.isSelected }
    // Keyed on the answer count, so a new count resets the thumb, while a change of selection
    // alone does not move it. With no pick it starts at lastIndex / 2: 3 answers start at 1.0 and
    // 4 answers at 1.5.
    var position by remember(answers.size) {
        mutableFloatStateOf(if (selectedIndex >= 0) selectedIndex.toFloat() else lastIndex / 2f)
    }
    val sliderColors = BuffTheme.colors.buff.slider
    // Only letting go reports a choice. The position is rounded to the nearest index, so 1.5
    // becomes 2. An index past the list, such as 1 with a single answer, reports nothing.
    Slider(
        value = position,
        onValueChange = { position = it },
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        valueRange = 0f..lastIndex.coerceAtLeast(1).toFloat(),
        steps = (lastIndex - 1).coerceAtLeast(0),
        onValueChangeFinished = {
            answers.getOrNull(position.roundToInt())?.let(onItemSelected)
        },
        colors = SliderDefaults.colors(
            thumbColor = sliderColors.sliderPill.background,
            activeTrackColor = sliderColors.sliderBackgroundGradient.resolveColor(),
            inactiveTrackColor = sliderColors.sliderBackdrop,
        )
    )
    // After the buff is resolved the answer with the largest share of votes is the most common.
    val mostCommon = answers
        .mapIndexedNotNull { index, answer -> (answer.result as? AnswerState.Resolved)?.let { index to it.footerPercentage } }
        .maxByOrNull { it.second }
        ?.first
    // Each label takes an equal share of the width.
    Row(modifier = Modifier.fillMaxWidth()) {
        answers.forEachIndexed { index, answer ->
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Labels are cut at two lines with an ellipsis.
                Text(
                    text = answer.result.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = BuffTheme.typography.buffsTextStyles.body.copy(
                        color = BuffTheme.colors.buff.default.text,
                        fontSize = BuffTheme.textUnits.buffSliderTextFontSize,
                        lineHeight = BuffTheme.textUnits.buffSliderTextLineHeight,
                        textAlign = TextAlign.Center
                    )
                )
                // mostCommon stays null until some answer is resolved, so no marker shows before
                // then. On a tie, maxByOrNull keeps the first answer with the top share.
                AnimatedVisibility(visible = index == mostCommon) {
                    with(SliderLambda4) { invoke() }
                }
            }
        }
    }
}
