package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Updates [sizeState] with a dimension of the row's size whenever its layout coordinates are measured.
 */
internal class EmojiSelectorUpdateSize(
  private val sizeState: MutableState<Int>
) : (LayoutCoordinates) -> Unit {

  private fun updateSize(layoutCoordinates: LayoutCoordinates) {
    // Reads one dimension of the measured packed size, so the state changes on each new
    // measurement.
    sizeState.value = layoutCoordinates.size.width

  }

  override fun invoke(p1: LayoutCoordinates) = updateSize(p1)
}
