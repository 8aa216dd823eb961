/*
 * Declares what every typography set must provide: one font family and the body, button, caption,
 * heading and title styles.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * The five text styles and the font family that every typography set of the theme provides.
 */
abstract class BuffTypography {
    abstract val fontFamily: FontFamily
    abstract val body: TextStyle
    abstract val button: TextStyle
    abstract val caption: TextStyle
    abstract val heading: TextStyle
    abstract val title: TextStyle
}
