/*
 * Combines a content slot, its inner composable and a composable that takes a Modifier. Invoking
 * it first renders the content with a null size and the inner lambda, then calls withModifier with
 * the empty Modifier.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sizing.ContentSize

internal class SponsorBuffFirstContent(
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
