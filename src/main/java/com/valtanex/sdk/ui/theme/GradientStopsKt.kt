package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

// ✅ Utility to create a gradient with the same color repeated
fun uniformStops(color: Color) = GradientSpec(color, color, color)

// ✅ Lists the gradient's colors in order, leaving out missing stops
fun GradientSpec.toColorList(): List<Color> = listOfNotNull(primary, secondary, tertiary)

