/*
 * Dismiss threshold factory that ignores both states and returns a zero fraction, matching the
 * lambda the slider preview passes in.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold

@OptIn(ExperimentalMaterialApi::class)
internal object SliderLambda5Item1 {
    operator fun invoke(from: DismissValue, to: DismissValue) = FractionalThreshold(0f)
}
