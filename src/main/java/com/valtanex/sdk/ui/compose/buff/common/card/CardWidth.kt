/*
 * Holds a normal and an expanded width of any type and returns one according to the expanded flag.
 */
package com.valtanex.sdk.ui.compose.buff.common.card

/**
 * Width of a buff card in its regular and in its expanded (pinched) state.
 */
data class CardWidth<T>(
    val normalWidth: T,
    val expandedWidth: T,
) {
    fun forState(expanded: Boolean): T = if (expanded) expandedWidth else normalWidth
}
