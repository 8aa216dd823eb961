/*
 * Describes one stream winner entry by its size, a color list and an optional drawable resource
 * icon.
 */
package com.valtanex.sdk.ui.compose.buff.streamwinner

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class StreamWinnerItem(
    val size: Dp,
    val colors: List<Color>,
    @DrawableRes val iconRes: Int?,
)
