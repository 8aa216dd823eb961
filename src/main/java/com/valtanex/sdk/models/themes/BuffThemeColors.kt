/*
 * Bundles the Buff colors: a gradient default, slider and star-rating sets, and an inverse Long
 * color.
 */
package com.valtanex.sdk.models.themes

data class BuffThemeColors(
    val default: BackgroundGradientWithTextThemeColors,
    val slider: SliderBuffThemeColors,
    val starRating: StarRatingBuffThemeColors,
    val inverse: Long
)
