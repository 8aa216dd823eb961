/*
 * Wraps a composable lambda as a class-typed composable function, invoking the lambda unchanged.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.runtime.Composable

internal class SponsorBuffPlainContent(private val content: @Composable () -> Unit) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
