package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Applies a width with the room needed for [count] items of [itemSize] and [spacing] between them:
 *   itemSize * count + spacing * (count - 1)
 */
internal class EmojiSelectorWidth(
  private val itemSize: Float,
  private val count: Int,
  private val spacing: Float
) : (Modifier) -> Modifier {

  override fun invoke(modifier: Modifier): Modifier {
    // With itemSize 40, count 5 and spacing 8 this is 200, and the total below is 200 + 32 = 232.
    val baseWidth = itemSize * count
    // There is one gap fewer than items, so a single item adds no spacing.
    val spacingTotal = spacing * (count - 1)
    val totalWidth = baseWidth + spacingTotal
    return modifier.width(totalWidth.dp)

  }
}
