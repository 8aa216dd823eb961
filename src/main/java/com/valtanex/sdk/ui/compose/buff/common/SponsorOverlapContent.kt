/*
 * Binds a composable that takes a size to a ContentSize fixed at construction, so it can later be
 * invoked with no arguments.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import sizing.ContentSize

internal class SponsorOverlapContent(
    private val content: @Composable (ContentSize) -> Unit,
    private val size: ContentSize
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content(size)
    }
}
