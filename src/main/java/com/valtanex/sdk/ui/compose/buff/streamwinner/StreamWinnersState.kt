/*
 * Groups the density, corner radius, winner items and selected item with a visibility transition
 * state for the stream winners UI.
 */
package com.valtanex.sdk.ui.compose.buff.streamwinner

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Only visible is a var, so its transition state object can be replaced after construction.
 */
internal class StreamWinnersState(
    val density: Density,
    var visible: MutableTransitionState<Boolean>,
    val cornerRadius: Dp,
    val items: List<StreamWinnerItem>,
    val selected: StreamWinnerItem,
)
