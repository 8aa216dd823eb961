/*
 * Holds the background, text and percentage-background colors, each a Long, for one answer tile
 * state.
 */
package com.valtanex.sdk.models.themes

data class AnswerTileComponentThemeColors(
    val background: Long,
    val text: Long,
    val percentageBackground: Long
)
