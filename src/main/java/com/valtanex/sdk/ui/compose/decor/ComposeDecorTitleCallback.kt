/*
 * Adapts two-argument shares to the optional three-argument callback, always passing true; a null
 * target ignores calls.
 */
package com.valtanex.sdk.ui.compose.decor

import android.graphics.Bitmap

internal class ComposeDecorTitleCallback(
    private val function: ((Bitmap?, String, Boolean) -> Unit)?
) : (Bitmap?, String) -> Unit {
    override fun invoke(bitmap: Bitmap?, title: String) {
        function?.invoke(bitmap, title, true)
    }
}
