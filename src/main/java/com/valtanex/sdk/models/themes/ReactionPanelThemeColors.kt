/*
 * Reaction panel colors: a default gradient-with-text set, plus action and inverse Longs.
 */
package com.valtanex.sdk.models.themes

data class ReactionPanelThemeColors(
    val default: BackgroundGradientWithTextThemeColors,
    val action: Long,
    val inverse: Long
)
