/*
 * Builds Compose text input fields on top of BasicTextField. RawTextField does the core wiring: it
 * forces a layout direction for its subtree and, when the caller gives no keyboard actions, makes
 * the Done action hide the software keyboard. SimpleTextField styles the field by adding a rounded
 * background and border to the modifier chain, then hands everything else to RawTextField
 * unchanged. The two decoration lambdas can be passed as decorationBox to either function to wrap
 * the inner field with or without padding.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.common.extensions.withDefaults
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.textFieldBorderColor

// Text field decoration that pads the inner field by 4dp.
val decorateTextFieldPadded: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(
        modifier = Modifier.padding(4.dp),
    ) {
        // BasicTextField expects the decoration to call innerTextField exactly once; without this
        // call no editable text is drawn.
        innerTextField()
    }
}

// Text field decoration that wraps the inner field without padding.
val decorateTextFieldBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(
        modifier = Modifier,
    ) {
        // The bare Modifier adds no padding, so the box only sizes itself to the inner field.
        innerTextField()
    }
}

/**
 * The opt-in covers the experimental SoftwareKeyboardController API. The default colors come from
 * BuffTheme's floating panel text color, and the default layout direction is LTR whatever the
 * device locale.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun RawTextField(
    modifier: Modifier,
    value: String,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    cursorBrush: Brush = SolidColor(BuffTheme.colors.floatingPanel.defaultColor.text),
    textStyle: TextStyle = MaterialTheme.typography.body1.copy(
        color = BuffTheme.colors.floatingPanel.defaultColor.text,
        textAlign = TextAlign.Start
    ),
    onValueChange: (String) -> Unit,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    layoutDirection: ProvidedValue<LayoutDirection> = LocalLayoutDirection provides LayoutDirection.Ltr
) {
    // This can be null when no keyboard controller is provided, and the ?. in onDone then hides
    // nothing.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // Without caller-supplied actions, "Done" just hides the keyboard
    val actions: KeyboardActions = keyboardActions ?: KeyboardActions(
        onDone = {
            keyboardController?.hide()
        }
    )

    // Only the subtree sees the provided layout direction. With the default, cursor movement and
    // TextAlign.Start follow left-to-right even under an RTL locale, unless the caller passes
    // another provided value.
    CompositionLocalProvider(
        layoutDirection
    ) {
        // The resolved actions go in, never the raw nullable parameter, so BasicTextField always
        // gets a non-null KeyboardActions.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            cursorBrush = cursorBrush,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = actions,
            interactionSource = interactionSource,
            singleLine = singleLine,
            decorationBox = decorationBox
        )
    }
}

/**
 * Its defaults come from MaterialTheme, with a black cursor. It doesn't forward enabled or
 * interactionSource, so RawTextField's defaults apply: always enabled, with a fresh remembered
 * interaction source.
 */
@Composable
internal fun SimpleTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit = {},
    singleLine: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.surface,
    borderColor: Color = textFieldBorderColor,
    textStyle: TextStyle = MaterialTheme.typography.subtitle1.copy(
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Start
    ),
    cursorBrush: Brush = Color.Black.let { SolidColor(it) },
    readOnly: Boolean = false,
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    layoutDirection: ProvidedValue<LayoutDirection> = LocalLayoutDirection provides LayoutDirection.Ltr,
    backgroundCornerRadius: Dp = 4.dp,
    borderCornerRadius: Dp = 4.dp,
    borderWidth: Dp = 2.dp
) {
    // The caller's modifier comes first in the chain, then the background, then the border, which
    // is drawn over the background. The background and border take separate corner radii; both are
    // 4dp by default, so the shapes match. Passing keyboardActions through as null keeps
    // RawTextField's hide-on-Done fallback.
    RawTextField(
        modifier = modifier
            .withDefaults()
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(backgroundCornerRadius)
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(borderCornerRadius)
            ),
        value = value,
        onValueChange = onValueChange,
        singleLine = singleLine,
        readOnly = readOnly,
        textStyle = textStyle,
        cursorBrush = cursorBrush,
        decorationBox = decorationBox,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        layoutDirection = layoutDirection
    )
}
