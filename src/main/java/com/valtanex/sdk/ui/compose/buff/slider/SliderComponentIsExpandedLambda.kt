/*
 * Supplies a new observable Boolean state that starts as false; each call makes its own separate
 * holder, so nothing is shared between callers.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SliderComponentIsExpandedLambda {
    operator fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
