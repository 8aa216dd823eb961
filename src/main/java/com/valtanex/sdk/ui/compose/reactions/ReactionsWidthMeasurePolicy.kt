/*
 * Measure policy that measures a single child with the incoming constraints, takes that child's
 * size as its own, and writes the child's measured width into shared state on every measure pass.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class ReactionsWidthMeasurePolicy(private val widthState: MutableState<Float>) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // first() throws when there is no child; any further children are neither measured nor
        // placed.
        val placeable = measurables.first().measure(constraints)
        // The child's width is what gets passed to updateWidth.
        widthState.value = placeable.width.toFloat()

        return layout(placeable.width, placeable.height, placementBlock = PlaceChildBlock(placeable))
    }
}
