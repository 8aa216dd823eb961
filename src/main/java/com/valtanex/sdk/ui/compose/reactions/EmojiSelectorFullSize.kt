package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier

/**
 * Applies wrapContentSize to the modifier with both of its optional arguments left at their defaults.
 */
internal object EmojiSelectorFullSize : (Modifier) -> Modifier {

  override fun invoke(modifier: Modifier): Modifier = modifier.wrapContentSize()

}
