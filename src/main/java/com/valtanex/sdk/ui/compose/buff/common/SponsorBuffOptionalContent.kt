/*
 * Holds an optional composable that takes a Modifier. When present, it renders that composable
 * with its height fixed to the given size's height. Null content renders nothing.
 */
package com.valtanex.sdk.ui.compose.buff.common

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sizing.ContentSize

internal class SponsorBuffOptionalContent(private val content: (@Composable (Modifier) -> Unit)?) {
    @Composable
    fun renderOptional(size: ContentSize) {
        content?.invoke(Modifier.height(size.height))
    }
}
