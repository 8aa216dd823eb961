/*
 * Gradient colors strong, medium and weak, each nullable, plus a Float angle.
 */
package com.valtanex.sdk.models.themes

data class GradientThemeColors(
    val strong: Long?,
    val medium: Long?,
    val weak: Long?,
    val degrees: Float
)
