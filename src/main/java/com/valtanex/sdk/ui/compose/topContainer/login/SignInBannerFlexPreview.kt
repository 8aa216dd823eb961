/*
 * Renders signInBannerFlex with alpha off, an empty login callback and a null dismiss listener, so
 * the banner can be previewed on its own.
 */
package com.valtanex.sdk.ui.compose.topContainer.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val signInBannerFlexPreview: @Composable () -> Unit = {
    signInBannerFlex(
        modifier = Modifier,
        alpha = false,
        onLoginClick = {},
        dismissListener = null,
    )
}
