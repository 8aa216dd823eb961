package com.valtanex.sdk.ui.compose.topContainer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared badge lambda, so callers reuse the same instance.
 */
internal object ComposableSingletonsTopContainerNavigationKt {
    /**
     * Receiver is BoxScope, so it only runs inside a Box.
     */
    val badgeLambda: @Composable BoxScope.() -> Unit = {
        drawBadgeContent()
    }
}
