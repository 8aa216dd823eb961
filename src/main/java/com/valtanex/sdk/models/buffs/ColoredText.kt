/*
 * Pairs a text string with a Compose Color.
 */
package com.valtanex.sdk.models.buffs

import androidx.compose.ui.graphics.Color

data class ColoredText (
    val text: String,
    val color: Color
)
