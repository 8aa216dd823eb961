/*
 * Threshold factory that ignores its Int from and to arguments and always returns a 0.5 fraction,
 * so a drag must cover half the distance between two anchors.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
internal object SliderThresholdLambda {
    fun fractionalThreshold(from: Int, to: Int): ThresholdConfig = FractionalThreshold(0.5f)
}
