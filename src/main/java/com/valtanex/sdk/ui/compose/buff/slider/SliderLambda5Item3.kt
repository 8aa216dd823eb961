/*
 * Toggle handler that ignores its Boolean argument, mirroring the preview's empty onToggle
 * callback.
 */
package com.valtanex.sdk.ui.compose.buff.slider

internal object SliderLambda5Item3 {
    fun onToggle(it: Boolean) {}
}
