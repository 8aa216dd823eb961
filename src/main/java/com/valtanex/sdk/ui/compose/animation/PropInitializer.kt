/*
 * Supplies the shared progress driver for prop animations: createVectorAnimation runs a remembered
 * Animatable once, and animateValue and animateTransition turn its progress into a value, directly
 * or through a Compose Transition.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
fun createVectorAnimation(
    from: Float = 0f,
    to: Float = 1f,
    spec: PropAnimSpec<Float, *>,
): Animatable<Float, AnimationVector1D> {
    // Remembered, so recomposition keeps the same Animatable and its current progress.
    val animatable = remember { Animatable(from) }
    // Keyed on the remembered Animatable, the effect starts once per composition entry; later
    // changes to to or spec do not restart it.
    LaunchedEffect(animatable) {
        animatable.animateTo(to, spec.inputSpec)
    }
    return animatable
}

@Composable
fun <T> animateValue(
    meta: TargetPropMeta<T>,
    combine: (T, T) -> T,
    interpolate: (T, T, Float) -> T,
): T {
    // combine receives to first, then from, so a subtracting combine yields the distance to
    // travel.
    val delta = combine(meta.to, meta.from)
    val animatable = createVectorAnimation(spec = meta.spec)
    return interpolate(meta.from, delta, animatable.value)
}

@Composable
fun <T> animateTransition(
    meta: TargetPropMeta<T>,
    combine: (T, T) -> T,
    interpolate: @Composable (Transition<PropAnimState>, Float, T) -> T,
): T {
    val animatable = createVectorAnimation(spec = meta.spec)
    val transition = updateTransition(
        when (animatable.value) {
            0f -> PropAnimState.IDLE
            1f -> PropAnimState.DISPLAY
            else -> PropAnimState.ANIMATE
        },
        meta.title,
    )
    return interpolate(
        transition,
        animatable.value,
        combine(meta.to, meta.from),
    )
}
