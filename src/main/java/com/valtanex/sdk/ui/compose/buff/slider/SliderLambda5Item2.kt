/*
 * Answer-selection handler that takes a compiled answer and does nothing, like the preview's
 * onItemSelected.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled

internal object SliderLambda5Item2 {
    fun onItemSelected(it: BuffAnswerCompiled) {}
}
