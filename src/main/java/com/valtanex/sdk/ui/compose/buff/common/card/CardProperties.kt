/*
 * Builds the timing and start/target values that animate one buff answer card: reveal, flip,
 * content resize, dimming, state text and progress bar. generateProperties reads animation times
 * from integer resources and the answer's result, then chains delays so each stage starts after
 * the one before it. Each PropMeta gets an enabled flag taken from the answer state, plus a lambda
 * that builds its TargetPropMeta with the target value and tween timing. The finished values pass
 * through create into a CardProperties. It is composable because integerResource can only be read
 * during composition.
 */
package com.valtanex.sdk.ui.compose.buff.common.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.AppResources
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.isGrid
import com.valtanex.sdk.ui.buffs.data.AnswerState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCardState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.resolvedResult
import com.valtanex.sdk.ui.compose.animation.EnterExitSpec
import com.valtanex.sdk.ui.compose.animation.Flip
import com.valtanex.sdk.ui.compose.animation.FloatProp
import com.valtanex.sdk.ui.compose.animation.GenericProp
import com.valtanex.sdk.ui.compose.animation.PropMeta
import com.valtanex.sdk.ui.compose.animation.Reveal
import com.valtanex.sdk.ui.compose.animation.Size
import com.valtanex.sdk.ui.compose.animation.TargetPropMeta
import com.valtanex.sdk.ui.compose.animation.TweenSpec
import com.valtanex.sdk.ui.compose.overshootEasing

/**
 * Read-only bundle of the answer's result state and one animation spec per animated part of the
 * card; every field is a val set once through create.
 */
internal class CardProperties(
    val answerResult: AnswerState<*>,
    val stateProgressAnimSpec: TweenSpec<Float>,

    val revealSpec: PropMeta<RevealSpec>,
    val flipSpec: PropMeta<FlipSpec>,
    val contentSpec: PropMeta<ContentSpec>,
    val contentAlpha: PropMeta<Float>,

    val stateTextSlideIn: EnterExitSpec,
    val stateTextFraction: PropMeta<Float>,

    val stateProgressSlideIn: EnterExitSpec
) {
    companion object {
        /**
         * Reveal and flip delays are staggered by index, so cards animate one after another. For
         * example, with index 2, revealDuration 300 and baseDelay 100, this card's reveal starts
         * at 2*300+100 = 700 ms.
         */
        @Composable
        fun generateProperties(
            index: Int,
            answer: BuffAnswerCompiled,
            rowWidth: Dp,
            cardLayout: Layout,
            baseDelay: Int,
            revealDuration: Int,
            flipDuration: Int,
            collapsedCardWidth: Dp,
            collapseCardVerticalPadding: Dp,
            collapseCardCornerRadius: Dp,
            expandedCardWidth: Dp,
            expandCardHorizontalPadding: Dp,
            expandCardVerticalPadding: Dp
        ): CardProperties {
            val result = answer.result
            val shouldAnimate = result.shouldAnimate
            // LOWLIGHT turns on contentAlpha (fading toward 0.4) and HIGHLIGHT turns on
            // contentSpec; any other card state leaves both at their base values.
            val shouldGhost = result.answerCardState == BuffAnswerCardState.LOWLIGHT
            val highlightState = result.answerCardState == BuffAnswerCardState.HIGHLIGHT

            // When animating, the flip waits for the reveal resource time and the card animation
            // waits for the flip resource time on top of that. For example, baseDelay 100, reveal
            // 400 and flip 300 give flipDelay 500 and cardAnimDelay 800. Without animation, both
            // fall back to baseDelay.
            val flipDelay: Int
            val cardAnimDelay: Int
            if (shouldAnimate) {
                flipDelay = integerResource(AppResources.integer.animTime_questionOptionsReveal) + baseDelay
                cardAnimDelay = flipDelay + integerResource(AppResources.integer.animTime_questionOptionsFlip)
            } else {
                flipDelay = baseDelay
                cardAnimDelay = baseDelay
            }
            // This one platform value is used three times: as the gap before the progress bar, as
            // the content tween duration and as the progress exit duration.
            val shortAnimTime = integerResource(android.R.integer.config_shortAnimTime)
            val progressBarDelay = cardAnimDelay + shortAnimTime
            val slideInAnim = integerResource(AppResources.integer.animTime_questionOptionStateSlideIn)
            // Timings come in seconds.
            val textDuration = answer.attributes.summaryDuration * 1000

            val slideOutAnim = integerResource(AppResources.integer.animTime_questionOptionStateSlideOut)
            val slideOutDelay = integerResource(AppResources.integer.animTime_questionOptionStateSlideOutDelay)
            val pollOption = answer.resolvedResult
            // A null resolvedResult counts as no poll, the same as showState being false.
            val hasPoll = pollOption?.showState == true
            // With a poll shown, the state text fraction waits until the slide-in has finished.
            // For example, progressBarDelay 950 and slideIn 200 give pollDelay 1150; without a
            // poll it stays 950.
            val pollDelay = if (hasPoll) progressBarDelay + slideInAnim else progressBarDelay
            // The slide-out delay is added only when a poll is shown, so the progress bar follows
            // the state text; otherwise it starts together with pollDelay.
            val stateProgressAnimDelay = when {
                hasPoll -> pollDelay + slideOutDelay
                else -> pollDelay
            }

            // With a footer, the collapsed height grows by the collapsed corner radius; without
            // one, it is just the collapsed vertical padding.
            val footerHeightDelta = if (result.showFooter) collapseCardCornerRadius else 0.dp
            val collapsedCardHeight = collapseCardVerticalPadding + footerHeightDelta

            // With a footer, the expanded height grows by expandCardVerticalPadding on top of
            // expandCardHorizontalPadding.
            val expandedCardHeightDelta = if (result.showFooter) expandCardVerticalPadding else 0.dp
            val expandedCardHeight = expandCardHorizontalPadding + expandedCardHeightDelta

            // In grid layout the content spec ignores the card width and height arguments and uses
            // half the row width minus 2.5 dp by 36 dp. For example, rowWidth 200 dp gives 97.5
            // dp.
            val isGrid = cardLayout.isGrid()

            // Durations in seconds from attributes are turned into milliseconds here. The progress
            // tween starts after stateProgressAnimDelay plus slideOutAnim. The reveal base is
            // fully shown with no offset, and its target is alpha 0 with expandedCardHeight. In
            // the content spec, the base uses the collapsed width with an elevation of half the
            // expanded-minus-collapsed width, and the target uses the expanded width with zero
            // elevation. Dimming has zero duration, so it snaps to 0.4 once cardAnimDelay has
            // passed. The state text fraction animates from 0 to its base of 1.
            return create(
                answerResult = result,
                stateProgressAnimSpec = TweenSpec(
                    durationMillis = answer.attributes.resultsDuration * 1000,
                    delayMillis = stateProgressAnimDelay + slideOutAnim
                ),

                revealSpec = PropMeta.create(RevealSpec(Reveal(1F, 1F, 0.dp, 0.dp)), shouldAnimate) { baseValue ->
                    TargetPropMeta.create(
                        "AnswerReveal",
                        RevealSpec(Reveal(1F, 0F, 0.dp, expandedCardHeight)),
                        baseValue,
                        TweenSpec(easing = overshootEasing, durationMillis = revealDuration, delayMillis = (index * revealDuration) + baseDelay),
                        GenericProp.defaultInitializer()
                    )
                },

                flipSpec = PropMeta.create(
                    FlipSpec(
                        front = Flip(0F, 0F,  180F),
                        back =  Flip(1F, 0F, 0F),
                    ),
                    enabled = shouldAnimate
                ) { baseValue ->
                    TargetPropMeta.create(
                        "AnswerFlip",
                        FlipSpec(
                            front = Flip(1F, 0F,0F),
                            back =  Flip(0.5F, 0F, -180F),
                        ),
                        baseValue,
                        TweenSpec(durationMillis = flipDuration, delayMillis = (index * flipDuration) + flipDelay),
                        GenericProp.defaultInitializer()
                    )
                },

                contentSpec =  PropMeta.create(
                    ContentSpec(
                        startOffset = Size(if (isGrid) (rowWidth / 2) - 2.5.dp else collapsedCardWidth, if (isGrid) 36.dp else expandedCardHeight),
                        endOffset = Size(if (isGrid) (rowWidth / 2) - 2.5.dp else collapsedCardWidth, if (isGrid) 36.dp else collapsedCardHeight),
                        cornerRadius = collapseCardCornerRadius,
                        elevation = (expandedCardWidth - collapsedCardWidth) / 2F,
                        borderWidth = 0.dp,
                    ),
                    enabled = highlightState
                ) { baseValue ->
                    TargetPropMeta.create(
                        "AnswerContent",
                        baseValue,
                        ContentSpec(
                            startOffset = Size(if (isGrid) (rowWidth / 2) - 2.5.dp else expandedCardWidth, if (isGrid) 36.dp else expandedCardHeight),
                            endOffset = Size(if (isGrid) (rowWidth / 2) - 2.5.dp else collapsedCardWidth, if (isGrid) 36.dp else collapsedCardHeight),
                            cornerRadius = expandCardVerticalPadding,
                            elevation = 0.dp,
                            borderWidth = 0.dp,
                        ),
                        TweenSpec(durationMillis = shortAnimTime, delayMillis = cardAnimDelay),
                        GenericProp.defaultInitializer()
                    )
                },

                contentAlpha = PropMeta.create(1F, enabled = shouldGhost) { baseValue ->
                    TargetPropMeta.create(
                        "AnswerContentAlpha",
                        baseValue,
                        0.4F,
                        TweenSpec(durationMillis = 0, delayMillis = cardAnimDelay),
                        FloatProp.defaultInitializer()
                    )
                },

                stateTextSlideIn = EnterExitSpec.create(
                    delay = progressBarDelay,
                    startOffset = if (pollOption?.showPercentage == true) slideOutDelay else null,
                    enterDuration = slideInAnim,
                    exitDuration = slideOutAnim
                ),

                stateTextFraction = PropMeta.create(1F, enabled = hasPoll) { baseValue ->
                    TargetPropMeta.create(
                        "StateText",
                        0F,
                        baseValue,
                        TweenSpec(durationMillis = textDuration, delayMillis = pollDelay),
                        FloatProp.defaultInitializer()
                    )
                },

                stateProgressSlideIn = EnterExitSpec.create(
                    delay = stateProgressAnimDelay,
                    startOffset = null,
                    enterDuration = slideOutAnim,
                    exitDuration = shortAnimTime
                ),
            )
        }

        /**
         * Passes each argument straight to the constructor, one field per parameter, without
         * changing it.
         */
        @Composable
        fun create(
            answerResult: AnswerState<*>,
            stateProgressAnimSpec: TweenSpec<Float>,
            revealSpec: PropMeta<RevealSpec>,
            flipSpec: PropMeta<FlipSpec>,
            contentSpec: PropMeta<ContentSpec>,
            contentAlpha: PropMeta<Float>,
            stateTextSlideIn: EnterExitSpec,
            stateTextFraction: PropMeta<Float>,
            stateProgressSlideIn: EnterExitSpec
        ) : CardProperties = CardProperties(
            answerResult = answerResult,
            stateProgressAnimSpec = stateProgressAnimSpec,
            revealSpec = revealSpec,
            flipSpec = flipSpec,
            contentSpec = contentSpec,
            contentAlpha = contentAlpha,
            stateTextSlideIn = stateTextSlideIn,
            stateTextFraction = stateTextFraction,
            stateProgressSlideIn = stateProgressSlideIn
        )
    }
}
