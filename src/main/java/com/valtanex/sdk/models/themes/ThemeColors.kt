/*
 * Gathers one color group for each themed area into a single value; as a data class, it gives a
 * copy() that can replace one group while keeping all the others.
 */
package com.valtanex.sdk.models.themes

data class ThemeColors(
    val buff: BuffThemeColors,
    val button: ButtonThemeColors,
    val navBar: NavBarThemeColors,
    val pointsDeck: BackgroundGradientWithTextThemeColors,
    val infoPill: InfoPillThemeColors,
    val answerTile: AnswerTileThemeColors,
    val floatingPanel: FloatingPanelThemeColors,
    val leaderboard: LeaderboardThemeColors,
    val shades: ShadeThemeColors,
    val timer: TimerThemeColors,
    val reactionPanel: ReactionPanelThemeColors
)
