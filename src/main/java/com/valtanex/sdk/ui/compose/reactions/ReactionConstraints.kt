/*
 * Hangs a reaction element below its parent's bottom edge, aligned to the parent's end, and pulls
 * it up by the animated pixel offset converted to dp.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ReactionConstraints(
    private val density: Density,
    private val constrainStart: Boolean,
    private val offsetAnimatable: Animatable<Float, AnimationVector1D>,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Top sits on the parent's bottom, moved by the animated offset
            val margin = 0.dp - with(density) { offsetAnimatable.value.toDp() }
            // E.g. an offset of 48px at density 2 gives a margin of -24.dp, so the top sits 24.dp
            // above the parent's bottom.
            top.linkTo(parent.bottom, margin = margin)
            end.linkTo(parent.end)
            // With both sides linked, the element centers horizontally; otherwise it only aligns
            // to the end.
            if (constrainStart) {
                start.linkTo(parent.start)
            }
        }
    }
}
