/*
 * Holds one white and one black shade color.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class ShadeColors(val white: Color, val black: Color)
