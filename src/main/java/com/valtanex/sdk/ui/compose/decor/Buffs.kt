/*
 * Renders the buff overlay inside a parent Box, composing nothing while the container state is
 * false. It picks an Alignment from orientation, right-to-left layout and vertical alignment, then
 * uses that alignment only to decide which swipe directions can dismiss. A custom Layout measures
 * the buff content against the incoming constraints and places the first child at pixel offsets
 * from the two private helpers. The helpers turn percentage margins into clamped offsets. When the
 * dismiss state reports a swipe in either direction, the buff is closed through the view model and
 * the state is reset.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.offset
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.compose.buff.BuffCompose
import com.valtanex.sdk.ui.compose.isRTL
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import com.valtanex.sdk.ui.theme.OrientationUtils

import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BoxScope.Buffs(
    buffsViewModel: BuffsViewModel,
    leaderBoardViewModel: LeaderBoardViewModel,
    settingsViewModel: SettingsViewModel,
    authViewModel: AuthViewModel,
    streamViewModel: StreamViewModel,
    buffsContainerVisibilityState: State<Boolean>,
    buffsMarginsState: State<PercentageMargins>,
    buffsHorizontalAlignmentState: State<HorizontalAlignment>,
    buffsVerticalAlignmentState: State<VerticalAlignment>,
    shareIsVisibleState: State<Boolean>,
    showShareButton: Boolean = false,
    onSignInClicked: () -> Unit,
    onEmailEditRequested: () -> Unit,
    onFriendsPageRequested: () -> Unit,
    onLanguagesPageRequested: () -> Unit,
    onClose: (() -> Unit)? = null,
    onShare: ((Bitmap, String) -> Unit)? = null,
) {

    // Returning here also skips rememberDismissState below, so the remembered dismiss state is
    // dropped while hidden and created fresh when the buffs show again.
    if (!buffsContainerVisibilityState.value) {
        return
    }

    // Under RTL the configured side goes through reverse(). The result feeds both contentPosition
    // and computeHorizontalOffset, so the two stay consistent.
    val mHorizontalAlignment = if (isRTL()) {
        buffsHorizontalAlignmentState.value.reverse()
    } else {
        buffsHorizontalAlignmentState.value
    }

    val isLandscape = OrientationUtils.isLandscape()
    val isTopPosition = buffsVerticalAlignmentState.value == VerticalAlignment.TOP

    // Landscape always centres horizontally and ignores the side. Otherwise RIGHT maps to End and
    // LEFT to Start alignments. Any other horizontal value returns without composing anything.
    var contentPosition: Alignment = when {
        isLandscape -> {
            if (isTopPosition) Alignment.TopCenter else Alignment.BottomCenter
        }

        mHorizontalAlignment == HorizontalAlignment.RIGHT -> {
            if (isTopPosition) Alignment.TopEnd else Alignment.BottomEnd
        }

        mHorizontalAlignment == HorizontalAlignment.LEFT -> {
            if (isTopPosition) Alignment.TopStart else Alignment.BottomStart
        }
        else -> return
    }

    val dismissState = rememberDismissState()

    // Height kept free for the share button: 66 dp rounded to whole pixels at the current density,
    // e.g. 198 px at density 3.
    val shareButtonHeight = with(LocalDensity.current) { 66.dp.toPx().roundToInt() }

    BoxWithConstraints(Modifier) {

        // The effect is keyed on Unit, so it runs once per entry into this branch. It puts the
        // state back to Default, so the next buff starts unswiped and is not closed again on
        // recomposition.
        if (dismissState.isDismissed(DismissDirection.EndToStart) ||
            dismissState.isDismissed(DismissDirection.StartToEnd)
        ) {
            buffsViewModel.closeBuff(true)
            LaunchedEffect(Unit, block = { dismissState.reset() })
        }

        val width = (constraints.maxWidth).toFloat()
        // Maps drag offset in pixels to dismiss value, with 0 as the resting point. The outer
        // anchors sit a full container width away, e.g. 1080 or -1080 on a 1080 px wide box.
        val anchors = mutableMapOf(0f to DismissValue.Default)

        val endAligned = listOf(Alignment.TopEnd, Alignment.CenterEnd, Alignment.BottomEnd)
        val startAligned = listOf(Alignment.TopStart, Alignment.CenterStart, Alignment.BottomStart)

        // Buffs can only be swiped away towards the edge they are aligned to
        when {
            contentPosition in endAligned -> {
                anchors += width to DismissValue.DismissedToEnd
            }

            contentPosition in startAligned -> {
                anchors += -width to DismissValue.DismissedToStart
            }

            else -> {
                anchors += width to DismissValue.DismissedToEnd
                anchors += -width to DismissValue.DismissedToStart
            }
        }

        // The lambda form reads the drag offset at placement time, so the content follows the
        // finger horizontally. y stays 0, so a swipe never moves it vertically.
        val modifier = Modifier.offset {
            IntOffset(
                x = dismissState.offset.value.roundToInt(), y = 0
            )
        }

        Box(modifier = modifier) {
            Layout(
                content = {
                    BuffCompose(
                        buffsViewModel,
                        leaderBoardViewModel,
                        settingsViewModel,
                        authViewModel,
                        streamViewModel,
                        buffsHorizontalAlignmentState,
                        shareIsVisibleState,
                        onSignInClicked,
                        onEmailEditRequested,
                        onFriendsPageRequested,
                        onLanguagesPageRequested,
                        dismissState,
                        anchors,
                        { _, _ -> FractionalThreshold(0.5f) },
                        onClose,
                        onShare
                    )
                },
                measurePolicy = object : MeasurePolicy {
                    override fun MeasureScope.measure(
                        measurables: List<Measurable>, constraints: Constraints
                    ): MeasureResult {
                        // With no children, the layout has zero size and places nothing.
                        if (measurables.isEmpty()) {
                            return layout(0, 0) {}
                        }
                        // Every child is measured with the incoming constraints, but only the
                        // first is placed.
                        val buffsMeasurables = measurables.map {
                            it.measure(constraints)
                        }
                        val width = constraints.maxWidth
                        val height = constraints.maxHeight
                        val mainPlaceable = buffsMeasurables[0]
                        // The layout fills the maximum constraints, so the computed offsets are
                        // relative to the whole container.
                        return layout(width, height) {
                            mainPlaceable.place(
                                computeHorizontalOffset(
                                    alignment = mHorizontalAlignment,
                                    percent = buffsMarginsState.value.horizontalOffset,
                                    contentSize = mainPlaceable.width,
                                    containerSize = width,
                                    isLandscape = isLandscape
                                ),
                                computeVerticalOffset(
                                    alignment = buffsVerticalAlignmentState.value,
                                    percent = buffsMarginsState.value.verticalOffset,
                                    contentSize = mainPlaceable.height,
                                    containerSize = height,
                                    hasShareButton = showShareButton,
                                    shareButtonHeight = shareButtonHeight
                                )
                            )
                        }
                    }
                }
            )
        }
    }
}

/**
 * Returns 0 when the container is empty or the content does not fit. Example with container 1000,
 * content 300 and percent 10: RIGHT gives 0.9*1000-300 = 600, LEFT gives 100, and landscape gives
 * 350 (centred, percent ignored). Results are clamped to 0..700.
 */
private fun computeHorizontalOffset(
    alignment: HorizontalAlignment,
    percent: Float,
    contentSize: Int,
    containerSize: Int,
    isLandscape: Boolean,
) = if (containerSize == 0 || contentSize >= containerSize) {
    0
} else {
    val fraction = percent / 100f
    val raw = when {
        isLandscape -> (containerSize - contentSize) / 2
        alignment == HorizontalAlignment.RIGHT -> ((1f - fraction) * containerSize - contentSize).roundToInt()
        else -> (containerSize * fraction).roundToInt()
    }
    raw.coerceIn(0, containerSize - contentSize)
}

/**
 * Same scheme as the horizontal helper, but a share button overrides both alignment and percent.
 * The content then sits directly above the reserved height, e.g. 2000-400-198 = 1402. Without the
 * button and with percent 5, BOTTOM gives 0.95*2000-400 = 1500 and TOP gives 100.
 */
private fun computeVerticalOffset(
    alignment: VerticalAlignment,
    percent: Float,
    contentSize: Int,
    containerSize: Int,
    hasShareButton: Boolean,
    shareButtonHeight: Int,
) = if (containerSize == 0 || contentSize >= containerSize) {
    0
} else {
    val fraction = percent / 100f
    val raw = when {
        hasShareButton -> containerSize - contentSize - shareButtonHeight
        alignment == VerticalAlignment.BOTTOM -> ((1f - fraction) * containerSize - contentSize).roundToInt()
        else -> (containerSize * fraction).roundToInt()
    }
    // Clamping keeps the content inside the container. For example, a share button taller than the
    // free space gives a negative raw value, which becomes 0.
    raw.coerceIn(0, containerSize - contentSize)
}
