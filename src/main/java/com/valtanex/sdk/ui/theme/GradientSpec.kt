package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

open class GradientSpec(
    val primary: Color?,
    val secondary: Color?,
    val tertiary: Color?,
    val angle: Float = 45f
) {
    /**
     * Returns the first non-null of primary, secondary, tertiary as a packed ULong, else
     * Color.Unspecified's value; angle is ignored.
     */
    open fun resolveColor(): ULong = (primary ?: secondary ?: tertiary)?.value ?: Color.Unspecified.value
}
