/*
 * Renders caller content inside a GradientCard filled with the theme's default buff background
 * gradient, passing the caller's modifier through unchanged.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valtanex.sdk.ui.compose.buff.common.GradientCard
import com.valtanex.sdk.ui.theme.BuffTheme

internal object SliderLambda1 {
    @Composable
    fun renderCard(modifier: Modifier, content: @Composable () -> Unit) {
        // The gradient is read from BuffTheme at composition time, so a theme change recolours the
        // card without touching callers.
        GradientCard(
            modifier = modifier,
            gradient = BuffTheme.colors.buff.default.background,
            content = content
        )
    }
}
