/*
 * Placement block that puts one already-measured child at the layout's top-left corner, offset 0,
 * 0.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.ui.layout.Placeable

internal class PlaceChildBlock(
    private val placeable: Placeable,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.place(0, 0)
        }
    }
}
