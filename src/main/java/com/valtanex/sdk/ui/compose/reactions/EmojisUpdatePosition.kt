package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot

/**
 * Updates [position] with the position of the row whenever it's positioned in the layout.
 */
internal class EmojisUpdatePosition(
  private val position: MutableState<Offset>
) : (LayoutCoordinates) -> Unit {

  private fun updatePosition(it: LayoutCoordinates) {
    // The offset comes from the coordinates given on each positioning pass, so the state changes
    // whenever the row moves.
    val offset = it.positionInRoot()
    position.value = offset
  }

  override fun invoke(p1: LayoutCoordinates) = updatePosition(p1)
}
