/*
 * Toggle action: each call passes the state and the negation of isExpanded's current result to
 * setExpanded.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.runtime.MutableState

private class SliderComponentLambda221(val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setExpanded(state, !isExpanded(state))
    }
}
