/*
 * Places exactly two children side by side in one row, with the row's height set by the first
 * child. The first child is measured with the incoming constraints. The second is then measured so
 * that its height equals the first child's height.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

object SameHeightComposablesPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Indexes 0 and 1 are read directly, so this needs at least two children; any children
        // beyond the second are never measured or placed.
        val placeable0 = measurables[0].measure(constraints)
        // The second child is forced to the first child's height.
        val placeable1 =
            measurables[1].measure(constraints.copy(minHeight = placeable0.height, maxHeight = placeable0.height))
        // Total width is the sum of both widths, so widths of 40 and 60 give 100; the height comes
        // only from the first child.
        return layout(placeable0.width + placeable1.width, placeable0.height) {
            placeable0.place(0, 0)
            placeable1.place(placeable0.width, 0)
        }
    }
}
