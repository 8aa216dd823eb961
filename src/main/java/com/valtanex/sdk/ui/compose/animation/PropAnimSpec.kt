/*
 * Pairs a spec for the Float progress with a spec for the value it produces, and mapOutput retypes
 * the output side.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.core.FiniteAnimationSpec

abstract class PropAnimSpec<Input, Output>(
    val inputSpec: FiniteAnimationSpec<Input>,
    val outputSpec: FiniteAnimationSpec<Output>,
) {

    abstract fun <T> mapOutput(): PropAnimSpec<Input, T>

    companion object {
        fun <T> create(): PropAnimSpec<Float, T> {
            // The default is a TweenSpec built with no arguments.
            return TweenSpec()
        }
    }
}
