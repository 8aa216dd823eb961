/*
 * Keeps one composable lambda that draws a small red dot inside a box scope.
 */
package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTopContainerNavigationKt {
    /**
     * Created once with the object, so every use shares this lambda; it only calls
     * drawBadgeContent.
     */
    val badgeLambda: @Composable BoxScope.() -> Unit = {
        drawBadgeContent()
    }
}

// Small red dot drawn as the badge of a BadgedBox.
@Composable
internal fun BoxScope.drawBadgeContent() {
    // size(10.dp) sets width and height alike, so the CircleShape background fills a round dot.
    Box(
        modifier = Modifier
            .size(10.dp)
            .background(Color.Red, CircleShape)
    )
}
