package com.valtanex.sdk.ui.compose.topContainer.common

import androidx.compose.runtime.Composable
import com.valtanex.sdk.ui.compose.buff.common.GradientCard

/**
 * Each lambda is a single shared instance created once, so the composables that use them get the
 * same value on every recomposition instead of a new one each time.
 */
object ComposableSingletonsHtmlTextKt {

    // Sample bold markup rendered by HtmlText
    val lambda1: @Composable () -> Unit = {
        HtmlText(text = "<b>Hello World</b>")
    }

    // The sample markup shown inside a GradientCard
    val lambda2: @Composable () -> Unit = {
        GradientCard(content = lambda1)
    }
}
