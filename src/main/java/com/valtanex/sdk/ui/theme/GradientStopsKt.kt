package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

// ✅ Utility to create a gradient with the same color repeated
fun uniformStops(color: Color) = GradientSpec(color, color, color)

// ✅ Lists the gradient's three colors in order
fun GradientSpec.toColorList(): List<Color> = listOf(primary, secondary, tertiary)
