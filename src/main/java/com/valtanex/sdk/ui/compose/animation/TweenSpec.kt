package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * Tween based [PropAnimSpec] that uses the same duration, delay and easing for both of its specs.
 */
class TweenSpec<Output>(
    val durationMillis: Int = 200,
    val delayMillis: Int = 0,
    val easing: Easing = FastOutSlowInEasing
,
) : PropAnimSpec<Float, Output>(
    androidx.compose.animation.core.TweenSpec(durationMillis, delayMillis, easing),
    androidx.compose.animation.core.TweenSpec(durationMillis, delayMillis, easing)
) {
    /**
     * Builds a fresh spec for the new output type with the same duration, delay and easing, since
     * this spec holds no state tied to Output.
     */
    override fun <T> mapOutput(): TweenSpec<T> {
        return com.valtanex.sdk.ui.compose.animation.TweenSpec(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    }
}
