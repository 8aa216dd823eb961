/*
 * Shows the caller's content in a box and, when asked, places an invisible tap area over its
 * top-end corner that reports a close tap through the callback.
 */
package com.valtanex.sdk.ui.compose.buff

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BoxWithCloseButton(
    modifier: Modifier = Modifier,
    showCloseButton: Boolean,
    onCloseClick : (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        content()
        // The tap area exists only while showCloseButton is true; when it is false, nothing covers
        // the content.
        if (showCloseButton) {
            // Declared after content so it sits on top and gets taps in that corner first; it has
            // no child, so nothing visible is drawn.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .width(25.dp)
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // The callback always receives true, and indication = null means no press
                        // ripple is shown.
                        onCloseClick(true)
                    }
            )
        }
    }
}
