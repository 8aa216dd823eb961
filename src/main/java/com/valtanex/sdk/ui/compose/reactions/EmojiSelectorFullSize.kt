package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.Modifier

/**
 * Applies [SizeKt.J] to the modifier with both of its optional arguments left at their defaults.
 */
internal object EmojiSelectorFullSize : (Modifier) -> Modifier {

  /**
   * The two trailing numeric arguments are the default mask and marker that leave both optional
   * arguments at their defaults.
   */
  override fun invoke(modifier: Modifier): Modifier = SizeKt.J(modifier, null, false, 3, null)
}
