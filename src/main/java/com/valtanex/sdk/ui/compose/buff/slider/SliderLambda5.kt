/*
 * Builds a preview of SliderComponent from the PreviewUtils.sliderBuff sample, with every callback
 * a no-op and a zero dismiss threshold.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.ui.compose.getDisplayTimes
import com.valtanex.sdk.ui.compose.PreviewUtils

@OptIn(ExperimentalMaterialApi::class)
internal object SliderLambda5 {
    @Composable
    operator fun invoke() {
        // One sample feeds three arguments: the buff itself, the answers from requireCompiled, and
        // its display times.
        val compiled = PreviewUtils.sliderBuff
        // The flags make the preview show at once, undelayed and expanded. expandedHeight is 0,
        // timingData is null and the single-point cache is a fresh empty map, so no state carries
        // over between renders.
        SliderComponent(
            HorizontalAlignment.LEFT, compiled, compiled.requireCompiled().answers,
            compiled.getDisplayTimes(),
            show = true,
            shouldDelay = false,
            isBuffEnabled = true,
            isSelfExpanded = true,
            expandedHeight = 0,
            isPreview = true,
            rowsLoaded = true,
            timingData = null,
            itemDismissState = DismissState(DismissValue.Default),
            singlePointCache = mutableMapOf(),
            thresholdConfig = { _, _ -> FractionalThreshold(0f) },
            onItemSelected = { },
            onToggle = { },
            onOpenShop = { }
        )
    }
}
