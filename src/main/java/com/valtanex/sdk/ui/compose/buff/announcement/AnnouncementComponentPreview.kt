/*
 * Calling this object as a function renders one AnnouncementComponent with a sample announcement
 * buff from PreviewUtils and fixed inputs, such as left alignment, portrait orientation and an
 * empty state map. The buff is fetched once and passed both as the buff and to getDisplayTimes, so
 * the display times match the buff shown.
 */
package com.valtanex.sdk.ui.compose.buff.announcement

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.FractionalThreshold
import androidx.compose.runtime.Composable
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.ui.compose.PreviewUtils
import com.valtanex.sdk.ui.compose.getDisplayTimes
import java.util.LinkedHashMap

internal object AnnouncementComponentPreview {
    @Composable
    operator fun invoke() {
        PreviewUtils.getAnnouncementBuff().let {
            AnnouncementComponent(
                async = HorizontalAlignment.LEFT,
                buff = it,
                displayBuffTimes = getDisplayTimes(it),
                replaceEnd = true,
                orientationPortrait = true,
                voting = true,
                dismissState = DismissState(DismissValue.Default),
                stateMap = LinkedHashMap(),
                dismissThresholds = { _, _ -> FractionalThreshold(0f) },
                onComplete = {},
                onProductsOptionCustomBtnClick = {}
            )
        }
    }
}
