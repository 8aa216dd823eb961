/*
 * Holds the colors that signal success and error states.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

data class SemanticColors(
    val success: Color,
    val error: Color
)
