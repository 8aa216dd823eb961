/*
 * Both the input and the output snap, and duration is passed to SnapSpec, which treats it as the
 * delay before the jump.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.SnapSpec

class SnapPropSpec<Output>(val duration: Int = 0) :
    PropAnimSpec<Float, Output>(
        inputSpec = SnapSpec(duration),
        outputSpec = SnapSpec(duration)
    ) {

    /**
     * Retyping keeps the same duration for the new output type.
     */
    override fun <T> mapOutput(): SnapPropSpec<T> {
        return SnapPropSpec(duration)
    }

}
