/*
 * Implements BuffTypography with a font family and body, button, caption, heading and title
 * styles, and adds an overline style.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

class BuffTypographyWithOverline(
    override val fontFamily: FontFamily,
    override val body: TextStyle,
    override val button: TextStyle,
    override val caption: TextStyle,
    override val heading: TextStyle,
    override val title: TextStyle,
    val overline: TextStyle
) : BuffTypography()
