/*
 * Supplies the float animation spec used for a BoxState transition.
 */
package com.valtanex.sdk.ui.compose.score

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.compose.decor.BoxState

internal object PointsDeckPointsAnimateFloat {
    /**
     * Ignores the segment and returns a default spring for every state change, whatever the start
     * and target states are.
     */
    @Composable
    fun animateFloat(
        it: Transition.Segment<BoxState>
    ): FiniteAnimationSpec<Float> = spring()
}
