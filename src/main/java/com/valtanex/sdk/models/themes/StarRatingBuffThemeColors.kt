/*
 * Pairs a gradient for the star background with a single Long color for the backdrop.
 */
package com.valtanex.sdk.models.themes

data class StarRatingBuffThemeColors(
    val starBackground: GradientThemeColors,
    val starBackdrop: Long
)
