package com.valtanex.sdk.ui.compose

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Easing
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * A custom Easing implementation that applies an overshoot effect.
 *
 * This easing function produces an "overshoot" effect, where the animation goes slightly
 * beyond the end value before settling back to the target value. It uses
 * [OvershootInterpolator] to create this effect.
 *
 * The input is a value between 0 and 1 representing the animation's progress:
 *  - `0f` corresponds to the start of the animation.
 *  - `1f` corresponds to the end of the animation.
 *
 * Note: The [OvershootInterpolator] works by applying a slight overshoot based on a default `tension`.
 */
internal val overshootEasing: Easing = Easing { input ->
    OvershootInterpolator().getInterpolation(input)
}

/**
 * Shape for components with rounded corners.
 *
 * @param radius The corner radius. Default is `4.dp`. It is currently not applied.
 * @return [RectangleShape].
 */
internal fun roundedShape(radius: Dp = 4.dp): Shape = RectangleShape

/**
 * Truncates a string to a maximum length and optionally appends an ellipsis (`...`).
 *
 * @param length The maximum allowed length before truncation.
 * @param ellipsize Whether to add `...` at the end if the string is truncated. Default is `true`.
 * @return The truncated (or unchanged) string.
 */
internal fun String.ellipsize(length: Int, ellipsize: Boolean = true): String {
    // With ellipsize off, the cut and the threshold both use length alone.
    val ellipsis = if (ellipsize) "..." else ""
    // Strings up to length + 3 characters, or up to length with no ellipsis, are returned
    // unchanged. For example, "abcdefghij".ellipsize(5) checks 10 > 8 and returns "abcde...".
    return if (this.length > length + ellipsis.length) {
        substring(0, length) + ellipsis
    } else this
}

/**
 * Scales a text size, e.g. a letter spacing of 2% of 10.sp: 10.sp.scaledBy(0.02f) gives 0.2.sp.
 */
internal fun TextUnit.scaledBy(factor: Float): TextUnit = this * factor
