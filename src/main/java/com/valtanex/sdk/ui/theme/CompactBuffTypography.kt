/*
 * Implements BuffTypography with only a font family and body, button, caption, heading and title
 * styles, with no overline.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

class CompactBuffTypography(
    override val fontFamily: FontFamily,
    override val body: TextStyle,
    override val button: TextStyle,
    override val caption: TextStyle,
    override val heading: TextStyle,
    override val title: TextStyle
) : BuffTypography()
