/*
 * Provides Compose helpers for a Boolean expand/collapse transition and a pinch detector. The
 * animate extensions pick the collapsed or expanded value from the target state and animate
 * between them with a 500 ms tween. pinchToZoom runs a pointer loop per gesture: it accumulates
 * zoom until motion passes the touch slop, then calls onPinch when the pinch direction opposes
 * isZoomed.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import kotlin.math.abs

@Composable
fun Transition<Boolean>.animateExpandedDp(
    label: String,
    collapsed: Dp,
    expanded: Dp
) = animateDp(
    transitionSpec = {
        tween(durationMillis = 500)
    },
    label = label
) { if (it) expanded else collapsed }

@Composable
fun Transition<Boolean>.animateExpandedSize(
    label: String,
    collapsed: Size,
    expanded: Size
) = animateSize(
    transitionSpec = {
        tween(durationMillis = 500)
    },
    label = label
) { if (it) expanded else collapsed }

/**
 * Only the number inside each TextUnit is animated, so the result is a plain Float and the unit is
 * dropped.
 */
@Composable
fun Transition<Boolean>.animateExpandedTextUnit(
    label: String,
    collapsed: TextUnit,
    expanded: TextUnit,
) = animateFloat(
    transitionSpec = {
        tween(durationMillis = 500)
    },
    label = label
) { if (it) expanded.value else collapsed.value }


// Pinch gestures are only tracked when the screen is at least minWidth wide.
@Composable
fun Modifier.pinchToZoom(
    isZoomed: () -> Boolean,
    minWidth: Dp,
    onPinch: () -> Unit,
): Modifier {
    // Below minWidth the modifier comes back unchanged, so no gesture handling is attached.
    if (LocalConfiguration.current.screenWidthDp.dp < minWidth) return this
    return this.pointerInput(Unit) {
        forEachGesture {
            awaitPointerEventScope {
                val touchSlop = viewConfiguration.touchSlop
                awaitFirstDown(requireUnconsumed = false)

                var zoom = 1f
                var pastTouchSlop = false

                do {
                    val event = awaitPointerEvent()
                    // Any pointer consumed elsewhere cancels this gesture and ends the loop.
                    val canceled = event.changes.any { it.isConsumed }
                    if (!canceled) {
                        val zoomChange = event.calculateZoom()

                        // zoom accumulates only until the slop is passed and then keeps that
                        // value, so the direction test below uses the pinch as first detected.
                        if (!pastTouchSlop) {
                            zoom *= zoomChange

                            val centroidSize = event.calculateCentroidSize(useCurrent = false)
                            // For example, a zoom of 1.1 with fingers 100 px from their centroid
                            // gives 10 px of motion, which passes a slop of 8.
                            val zoomMotion = abs(1 - zoom) * centroidSize

                            if (zoomMotion > touchSlop) pastTouchSlop = true
                        }

                        if (pastTouchSlop && zoomChange != 1f) {
                            // onPinch can run on every qualifying event of one gesture, not just
                            // once.
                            val zoomingOut = isZoomed() && zoom < 1f
                            val zoomingIn = isZoomed().not() && zoom > 1f
                            if (zoomingOut || zoomingIn) {
                                onPinch()
                                event.changes.forEach {
                                    if (it.positionChanged()) it.consume()
                                }
                            }
                        }
                    }
                } while (!canceled && event.changes.any { it.pressed })
            }
        }
    }
}
