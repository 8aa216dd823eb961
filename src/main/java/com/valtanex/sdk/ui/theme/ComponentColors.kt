/*
 * Gathers one colour set per component kind, from buffs and buttons to timers and the reaction
 * panel; as a plain class it compares by identity, not by value.
 */
package com.valtanex.sdk.ui.theme

class ComponentColors (
    val buff: BuffColors,
    val button: ButtonColors2,
    val navBar: NavBarColors,
    val pointsDeck: BackgroundGradientWithTextColors,
    val infoPill: InfoPillColors,
    val answerTile: AnswerTileColors,
    val floatingPanel: FloatingPanelColors,
    val leaderboard: LeaderboardColors,
    val shades: ShadeColors,
    val timer: TimerColors,
    val reactionPanel: ReactionPanelColors
)
