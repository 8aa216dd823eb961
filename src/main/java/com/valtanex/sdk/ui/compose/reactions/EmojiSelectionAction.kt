/*
 * Builds a no-argument callback that, when run, adds up the x and y parts of three position states
 * and passes the emoji with the summed position to onSelect.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.runtime.MutableState
import emoji.Reaction
import geometry.Position
import geometry.Positions

/**
 * Triggers selection of [emoji] at the sum of the three stored positions.
 */
internal class EmojiSelectionAction(
  private val onSelect: (Reaction, Position) -> Unit,
  private val emoji: Reaction,
  private val first: MutableState<Position>,
  private val second: MutableState<Position>,
  private val third: MutableState<Position>
) : () -> Unit {

  override fun invoke() = invokeAction()

  private fun invokeAction() {
    // The states are read on each call, so the latest positions are used; each axis is summed on
    // its own, e.g. x values 10, 5 and 2 give 17.
    val x = Position.getX(first.value.packedValue) + Position.getX(second.value.packedValue) + Position.getX(third.value.packedValue)
    val y = Position.getY(first.value.packedValue) + Position.getY(second.value.packedValue) + Position.getY(third.value.packedValue)
    val totalOffset = Positions.pack(x, y)
    onSelect(emoji, Position(totalOffset))
  }
}
