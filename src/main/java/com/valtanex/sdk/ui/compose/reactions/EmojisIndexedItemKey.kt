package com.valtanex.sdk.ui.compose.reactions

import emoji.Reaction

/**
 * Reads the item at [index] from [items] and always returns null.
 */
class EmojisIndexedItemKey(
  private val items: List<Reaction>
) : (Int) -> Any? {

  override fun invoke(index: Int): Any? {
    // The read throws on an out-of-range index even though its result is discarded.
    items[index]
    return null
  }
}
