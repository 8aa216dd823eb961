/*
 * Declares how a property animates: a delta against another value, a value at a fraction of that
 * delta, and a composable transition read.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.runtime.Composable

interface AnimatedProp<Property> {
    @Composable
    fun updateTransition(
        meta: TargetPropMeta<Property>,
        transitionState: PropTransitionState<Property>,
    ): Property

    fun determineDelta(other: Property): Property

    fun updateAnimation(
        delta: Property,
        fraction: Float,
    ): Property
}
