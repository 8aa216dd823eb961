/*
 * Draws a full-width, raised surface with no content, coloured from the theme's slider pill
 * background.
 */
package com.valtanex.sdk.ui.compose.buff.slider

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.ui.theme.BuffTheme

internal object SliderLambda3 {
    @Composable
    operator fun invoke() {
        // CircleShape rounds both ends fully at any width, so the 4 dp elevated bar reads as a
        // pill; the empty content lambda leaves it purely decorative.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = CircleShape,
            color = BuffTheme.colors.buff.slider.sliderPill.background,
            elevation = 4.dp
        ) {}
    }
}
