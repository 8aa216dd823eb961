/*
 * Displays an HTML string as styled text, converting it with AnnotatedString.fromHtml and passing
 * optional colour, size, font and spacing to the Material Text.
 */
package com.valtanex.sdk.ui.compose.topContainer.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.TextUnit

/**
 * Text given as HTML, shown with its markup (bold, links, paragraphs...) applied.
 */
@Composable
internal fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
) {
    // The conversion is remembered per text, so recompositions with the same string skip parsing.
    // Unspecified values let Text fall back to its current style.
    Text(
        text = remember(text) { AnnotatedString.fromHtml(text) },
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight
    )
}
