/*
 * Wraps caller content in a full-size Box padded by the system bar insets, so the content lays out
 * clear of the status and navigation bars and receives that Box's scope.
 */
package com.valtanex.sdk.ui.compose.decor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.systemBarsPadding

internal class ComposeDecorDecorateContent(
    private val content: @Composable BoxScope.() -> Unit
) {
    @Composable
    fun Content() {
        Box(modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()) {
            content.invoke(this)
        }
    }
}
