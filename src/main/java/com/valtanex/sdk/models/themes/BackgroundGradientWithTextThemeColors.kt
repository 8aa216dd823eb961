/*
 * Pairs a gradient background, given by GradientThemeColors, with one Long text color.
 */
package com.valtanex.sdk.models.themes

data class BackgroundGradientWithTextThemeColors(
    val background: GradientThemeColors,
    val text: Long
)
