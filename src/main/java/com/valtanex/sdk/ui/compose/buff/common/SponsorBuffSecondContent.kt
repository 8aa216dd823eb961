/*
 * Pairs a content slot and its inner composable with a composable that takes a Modifier. Invoking
 * it renders the content with no size and the inner lambda, then calls withModifier with the plain
 * Modifier.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sizing.ContentSize

internal class SponsorBuffSecondContent(
    private val content: @Composable (ContentSize?, @Composable () -> Unit) -> Unit,
    private val inner: @Composable () -> Unit,
    private val withModifier: @Composable (Modifier) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content(null, inner)
        withModifier(Modifier)
    }
}
