/*
 * Constrains a ConstraintLayout child by a DirectionConfig: HORIZONTAL pins it to the parent's end
 * and above the given reference, and any other value pins it to the parent's bottom, start and
 * top.
 */
package com.valtanex.sdk.ui.compose.reactions

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.valtanex.sdk.domain.model.DirectionConfig

internal class DirectionConstraints(
    private val direction: DirectionConfig,
    private val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The reference is only used in this branch; the other branch links only to the
            // parent.
            if (direction == DirectionConfig.HORIZONTAL) {
                end.linkTo(parent.end)
                bottom.linkTo(reference.top)
            } else {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        }
    }
}
