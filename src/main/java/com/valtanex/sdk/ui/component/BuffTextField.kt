/*
 * Wraps SimpleTextField so callers pass the text and a single color, which becomes the border
 * color, while the cursor defaults to the text style's color. It wraps the caller's decorationBox
 * in a Box. That Box first draws the placeholder when the text is empty and then the caller's
 * decoration around the inner field, so the placeholder sits beneath the text.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The SDK's input field: a SimpleTextField whose border takes [color], with a [placeholder] drawn
 * under the text while it is empty.
 */
@Composable
internal fun BuffTextField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
    singleLine: Boolean = true,
    backgroundColor: Color,
    color: Color,
    textStyle: TextStyle,
    cursorBrush: Brush = SolidColor(textStyle.color),
    readOnly: Boolean = false,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    placeholder: @Composable () -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    SimpleTextField(
        modifier = modifier,
        value = text,
        onValueChange = onValueChange,
        singleLine = singleLine,
        backgroundColor = backgroundColor,
        borderColor = color,
        textStyle = textStyle,
        cursorBrush = cursorBrush,
        readOnly = readOnly,
        decorationBox = { innerTextField ->
            Box {
                // Checks the raw text rather than the visually transformed one, so the placeholder
                // disappears on the first typed character.
                if (text.isEmpty()) placeholder()
                decorationBox(innerTextField)
            }
        },
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation
    )
}
