package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.i_2
import geometry.Position

/**
 * Updates [position] with an emoji item's position whenever it's positioned in the nested row layout.
 */
internal class EmojisNestedUpdatePosition(
  private val position: MutableState<Position>
) : (LayoutCoordinates) -> Unit {

  private fun updatePosition(coordinates: LayoutCoordinates) {
    // The offset comes from the item's coordinates inside the nested row, not from the outer row.
    val offset = i_2.e(coordinates)
    position.value = Position.box(offset)
  }

  override fun invoke(p1: LayoutCoordinates) = updatePosition(p1)
}
