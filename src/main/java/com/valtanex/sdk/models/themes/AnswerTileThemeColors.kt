/*
 * Collects answer tile colors: background-and-text pairs for default and body, one
 * AnswerTileComponentThemeColors set for each of selected, success, wrong and winner, two single
 * Long colors, and nested percentage colors.
 */
package com.valtanex.sdk.models.themes

data class AnswerTileThemeColors(
    val default: BackgroundWithTextThemeColors,
    val body: BackgroundWithTextThemeColors,
    val selected: AnswerTileComponentThemeColors,
    val success: AnswerTileComponentThemeColors,
    val wrong: AnswerTileComponentThemeColors,
    val winner: AnswerTileComponentThemeColors,
    val imagePlaceHolder: Long,
    val bodySupporting: Long,
    val percentage: PercentageComponentThemeColors
)
