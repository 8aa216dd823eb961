/*
 * Bundles a PropAnimState Transition, the current progress and one value.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.Transition

class PropTransitionState<Property>(
    val transition: Transition<PropAnimState>,
    val progress: Float,
    val value: Property,
)
