package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.runtime.MutableState
import emoji.Reaction
import geometry.Position

/**
 * Handles an emoji being selected: triggers the onSelect callback, then stores the emoji and its position.
 */
internal class EmojiSelectorOnEmojiSelected(
  private val onSelect: (Reaction) -> Unit,
  private val selection: MutableState<Pair<Reaction, Position>>
) : (Reaction, Position) -> Unit {

  private fun onEmojiSelected(emoji: Reaction, l: Long) {
    // The callback runs before the selection state is written, so the stored pair still holds the
    // previous emoji while it runs.
    onSelect(emoji)
    selection.value = emoji to Position.box(l)
  }

  /**
   * The position is unpacked here and boxed again when it is stored.
   */
  override fun invoke(p1: Reaction, p2: Position) = onEmojiSelected(p1, p2.packedValue)
}
