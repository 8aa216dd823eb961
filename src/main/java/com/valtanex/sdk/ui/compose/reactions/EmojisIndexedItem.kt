package com.valtanex.sdk.ui.compose.reactions

import emoji.Reaction

/**
 * Selects the item at [index] from [items] and forwards it with its index to [content].
 */
class EmojisIndexedItem(
  private val content: (Int, Reaction) -> Any,
  private val items: List<Reaction>
) : (Int) -> Any {

  /**
   * An index outside items throws rather than reaching content.
   */
  override fun invoke(index: Int): Any = content(index, items[index])
}
