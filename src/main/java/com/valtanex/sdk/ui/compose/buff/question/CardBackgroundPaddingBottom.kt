/*
 * Builds the tween spec for a question card's bottom padding during an enter/exit transition,
 * reading its duration and start delay from integer resources.
 */
package com.valtanex.sdk.ui.compose.buff.question

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.Dp

import com.valtanex.sdk.R

internal object CardBackgroundPaddingBottom {
  /**
   * It runs in the transition segment's composable scope, so resources resolve during composition.
   * The delay reuses the card's translation-X time, so the padding holds still for that interval.
   */
  val paddingBottomSpec: @Composable Transition.Segment<EnterExitState>.() -> FiniteAnimationSpec<Dp> = {
    val durationMillis = integerResource(R.integer.animTime_questionCardHeight)

    val delayMillis = integerResource(R.integer.animTime_questionCardTranslationX)
    val easing = FastOutSlowInEasing

    TweenSpec(durationMillis, delayMillis, easing)
  }
}
