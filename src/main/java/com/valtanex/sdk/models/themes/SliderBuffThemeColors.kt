/*
 * Bundles the slider colors: a gradient background, a pill with text, and two plain Long colors.
 */
package com.valtanex.sdk.models.themes

data class SliderBuffThemeColors(
    val sliderBackgroundGradient: GradientThemeColors,
    val sliderPill: BackgroundWithTextThemeColors,
    val sliderBackdrop: Long,
    val sliderPillPercentageText: Long
)
