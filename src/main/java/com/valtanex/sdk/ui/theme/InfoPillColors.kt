/*
 * Bundles the info pill's default, action and semantic colors.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class InfoPillColors(
    val default: BackgroundGradientWithTextColors,
    val action: Color,
    val semantic: SemanticColors,
)
