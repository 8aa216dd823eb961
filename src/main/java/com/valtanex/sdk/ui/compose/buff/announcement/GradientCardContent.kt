/*
 * Wraps caller content in a GradientCard whose gradient is always the theme's default buff
 * background, passing the caller's modifier through unchanged, so callers here cannot pick another
 * gradient.
 */
package com.valtanex.sdk.ui.compose.buff.announcement

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.theme.BuffTheme

internal object GradientCardContent {
    @Composable
    internal fun renderGradientCard(
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        GradientCard(
            modifier = modifier,
            gradient = BuffTheme.colors.buff.default.background,
            content = content
        )
    }
}
