package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

open class GradientSpec(
    val primary: Color?,
    val secondary: Color?,
    val tertiary: Color?,
    val angle: Float = 45f
) {
    /**
     * Returns the first non-null of primary, secondary, tertiary, else Color.Unspecified; angle is
     * ignored.
     */
    open fun resolveColor(): Color = primary ?: secondary ?: tertiary ?: Color.Unspecified

}
