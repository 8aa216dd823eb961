/*
 * Bundles a slider's sizes, its screen density, a drag transition state and value animation
 * metadata as read-only properties.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import com.valtanex.sdk.ui.compose.animation.PropMeta

/**
 * trackStart defaults to thumbWidth minus twice trackHeight, so a 24.dp thumb with a 4.dp track
 * gives 16.dp.
 */
internal class SliderMetrics(
    val density: Density,
    val dragging: MutableTransitionState<Boolean>,
    val thumbWidth: Dp,
    val thumbHeight: Dp,
    val trackHeight: Dp,
    val trackStart: Dp = thumbWidth - 2 * trackHeight,
    val trackEnd: Dp,
    val trackPadding: Dp,
    val cornerRadius: Dp,
    val valueMeta: PropMeta<Float>,
)
