/*
 * Adapts a Boolean state holder into a no-argument function that returns whatever isExpanded gives
 * for that state.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.runtime.MutableState

private class SliderComponentLambda211(private val state: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return isExpanded(state)
    }
}
