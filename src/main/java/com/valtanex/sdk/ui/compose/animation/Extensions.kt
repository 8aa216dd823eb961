/*
 * Provides float and Dp arithmetic for deltas and scaled steps, plus two composables that turn a
 * PropTransitionState's transition into an animated value. Each composable maps every
 * PropAnimState to a target and lets Compose animate between those targets with the given spec.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal infix fun Float.subtract(other: Float) = this - other

internal infix fun Dp.subtract(other: Dp): Dp = this - other

/**
 * Moves this value by a fraction of other, e.g. 10f.addScaled(4f, 0.5f) = 12f, and a scale of 0
 * returns this unchanged.
 */
internal fun Float.addScaled(other: Float, scale: Float): Float {
    return this + (other * scale)
}

internal fun Dp.addScaled(other: Dp, scale: Float): Dp {
    return this + (other * scale)
}

@Composable
internal fun animateFloatTransition(
    value: Float,
    title: String,
    spec: FiniteAnimationSpec<Float>,
    transitionState: PropTransitionState<Float>,
    to: Float,
): Float {
    val transition = transitionState.transition
    // IDLE maps to the original value, DISPLAY to the target, and ANIMATE to the original plus
    // the delta (the state's value) times progress, e.g. 10 + 4 × 0.25 = 11.
    val animated = transition.animateFloat(
        { spec },
        label = title,
    ) {
        when (it) {
            PropAnimState.IDLE -> value
            PropAnimState.DISPLAY -> to
            else -> value + (transitionState.value * transitionState.progress)
        }
    }
    // Caches the animated state for each transition instance and returns its current frame value.
    return remember(transitionState.transition) { animated }.value
}

@Composable
internal fun animateDpTransition(
    value: Dp,
    title: String,
    spec: FiniteAnimationSpec<Dp>,
    transitionState: PropTransitionState<Dp>,
    to: Dp,
): Dp {
    val transition = transitionState.transition
    val animated = transition.animateDp(
        { spec },
        label = title,
    ) {
        // This mirrors the float mapping, with the Dp delta multiplied by the Float progress in
        // the ANIMATE case.
        when (it) {
            PropAnimState.IDLE -> value
            PropAnimState.DISPLAY -> to
            else -> value + (transitionState.value * transitionState.progress)
        }
    }
    return remember(transitionState.transition) { animated }.value
}

