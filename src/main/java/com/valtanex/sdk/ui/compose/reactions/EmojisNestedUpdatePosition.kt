package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot

/**
 * Updates [position] with an emoji item's position whenever it's positioned in the nested row layout.
 */
internal class EmojisNestedUpdatePosition(
  private val position: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {

  private fun updatePosition(coordinates: LayoutCoordinates) {
    // The offset comes from the item's coordinates inside the nested row, not from the outer row.
    val offset = coordinates.positionInRoot()
    position.value = offset
  }

  override fun invoke(p1: LayoutCoordinates) = updatePosition(p1)
}
