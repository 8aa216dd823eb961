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
 * Adds a fraction of other, e.g. 10f.addScaled(4f, 0.5f) gives 12f.
 */
internal fun Float.addScaled(other: Float, scale: Float): Float {
    return this + (other * scale)
}

internal fun Dp.addScaled(other: Dp, scale: Float): Dp {
    return this + (other * scale)
}

@Composable
internal fun animateFloatTransition(
    original: Float,
    title: String,
    animationSpec: FiniteAnimationSpec<Float>,
    transitionState: PropTransitionState<Float>,
    delta: Float,
): Float {
    val transition = transitionState.animatedTransition
    // IDLE maps to the original value, DISPLAY to delta as an absolute target, and ANIMATE to
    // original plus delta times progress, e.g. 10 + 4 × 0.25 = 11.
    val animated = transition.animateFloat(
        { animationSpec },
        label = title,
    ) {
        when (it) {
            PropAnimState.IDLE -> original
            PropAnimState.DISPLAY -> delta
            else -> original + (transitionState.delta * transitionState.progress)
        }
    }
    // Keyed on the transition so a new transition yields its own animated state.
    return remember(transitionState.animatedTransition) { animated }.value
}

/**
 * Takes and returns plain Floats read as dp; the Dp animation is converted back through value.
 */
@Composable
internal fun animateDpTransition(
    original: Float,
    title: String,
    animationSpec: FiniteAnimationSpec<Dp>,
    transitionState: PropTransitionState<Dp>,
    delta: Float,
): Float {
    val transition = transitionState.animatedTransition
    val animated = transition.animateDp(
        { animationSpec },
        label = title,
    ) {
        when (it) {
            PropAnimState.IDLE -> original.dp
            PropAnimState.DISPLAY -> delta.dp
            else -> (original + (transitionState.delta.value * transitionState.progress)).dp
        }
    }
    return remember(transitionState.animatedTransition) { animated }.value.value
}
