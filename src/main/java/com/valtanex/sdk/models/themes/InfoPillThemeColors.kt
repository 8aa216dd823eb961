/*
 * Info pill colors: a default gradient-with-text set, an action Long and semantic colors.
 */
package com.valtanex.sdk.models.themes

data class InfoPillThemeColors(
    val default: BackgroundGradientWithTextThemeColors,
    val action: Long,
    val semantic: SemanticThemeColors
)
