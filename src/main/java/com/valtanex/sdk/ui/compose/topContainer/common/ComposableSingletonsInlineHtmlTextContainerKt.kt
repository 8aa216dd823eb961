package com.valtanex.sdk.ui.compose.topContainer.common

import androidx.compose.runtime.Composable

/**
 * The lambda is held once as a shared value; its trailing empty callback means taps or events from
 * the container do nothing here.
 */
object ComposableSingletonsInlineHtmlTextContainerKt {

    // Sample HTML document shown in the container; the callback does nothing
    val lambda1: @Composable () -> Unit = {
        InlineHtmlTextContainer(
            "Template",
            "<body>\n\n<h1>Hello World</h1>\n\n<p>With love from compose</p>\n\n</body>"
        ) {}
    }
}
