/*
 * Renders a size-aware content slot at a size supplied by the caller, passing an empty composable
 * as the inner slot.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import sizing.ContentSize

internal class SponsorBuffSizedContent(
    private val content: @Composable (ContentSize, @Composable () -> Unit) -> Unit
) {
    @Composable
    fun renderWithSize(size: ContentSize) {
        content(size) { }
    }
}
