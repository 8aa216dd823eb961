/*
 * Wraps AnimatedVisibility so its content appears once after the spec's delay and, if the spec
 * gives a start offset, disappears again, clipped to its layout bounds.
 */
package com.valtanex.sdk.ui.compose.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import kotlinx.coroutines.delay

@Composable
fun DisappearingAnimatedVisibility(modifier: Modifier = Modifier, props: EnterExitSpec, enter: EnterTransition, exit: ExitTransition, label: String = "DisappearingAnimatedVisibility", content: @Composable AnimatedVisibilityScope.() -> Unit) {
    // Starts hidden, so the enter transition runs when the effect first sets this to true.
    var visible by remember { mutableStateOf(false) }

    // Show after the initial delay, then hide again once the optional duration has passed.
    LaunchedEffect(Unit) {
        // The constant key runs this once per entry into composition, and leaving composition
        // cancels any pending wait.
        delay(props.delay)
        visible = true
        // This second wait counts from when the content became visible, and a null offset leaves
        // it shown.
        props.startOffset?.apply {
            delay(this.toLong())
            visible = false
        }
    }

    AnimatedVisibility(
        visible,
        modifier = modifier.then(Modifier.clipToBounds()),
        enter,
        exit,
        label = label,
        content,
    )
}
