/*
 * Builds Material buttons with 4 dp rounded corners: a primary text button that turns itself off
 * while loading, a secondary text button, a small icon-only button, and a two-button switch that
 * orders the two text buttons by a selected flag. Colors and text styles default to
 * BuffButtonDefaults, and any of them can be overridden per call.
 */
package com.valtanex.sdk.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import l8.BuffButtonDefaults


/**
 * The button is enabled only when states is not LOADING and enabled is true, so LOADING with
 * enabled = true still gives a disabled button. The default text style is computed from enabled
 * alone, so a LOADING button keeps the enabled text style.
 */
@Composable
internal fun ActionButton(
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = BuffButtonDefaults.primaryButtonColors(),
    states: ActionButtonStates = ActionButtonStates.SUCCESS,
    enabled: Boolean = true,
    style: TextStyle = BuffButtonDefaults.primaryButtonTextStyle(enabled),
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = if (states == ActionButtonStates.LOADING) false else enabled,
        shape = RoundedCornerShape(4.dp),
        colors = colors,
        content = {
            Text(text = text, style = style)
        }
    )
}

/**
 * Renders ActionButton in the LOADING state, so the preview shows a disabled button.
 */
@Composable
fun ActionButtonPreview() {
    ActionButton(
        "text",
        states = ActionButtonStates.LOADING,
        onClick = {}
    )
}

/**
 * Secondary-styled text button with no enabled or loading parameter, so it always accepts clicks.
 */
@Composable
internal fun ActionButtonVariant(
    text: String,
    modifier: Modifier = Modifier,
    colors: ButtonColors = BuffButtonDefaults.secondaryButtonColors(),
    style: TextStyle = BuffButtonDefaults.secondaryTextStyle(),
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = colors,
        content = {
            Text(text = text, style = style)
        })
}

/**
 * Icon-only button fixed at 24 dp holding a 12 dp image, with content padding set to zero so the
 * image sits centered. The image is tinted with the colors' enabled content color.
 */
@Composable
fun ActionImageButton(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    colors: ButtonColors = BuffButtonDefaults.tertiaryButtonColors(),
    imageModifier: Modifier = Modifier,
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier.then(Modifier.size(24.dp)),
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(),
        content = {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = imageModifier.then(Modifier.size(12.dp)),
                colorFilter = ColorFilter.tint(colors.contentColor(true).value)
            )
        })
}

/**
 * Places two buttons in the row: option always gets primary styling and optionVariant always gets
 * secondary styling, and selected only changes their order. For example, selected = true puts the
 * optionVariant button first.
 */
@Composable
fun RowScope.ButtonSwitch(
    option: SwitchOption,
    optionVariant: SwitchOption,
    selected: Boolean = false
) {
    if (selected) {
        ActionButtonVariant(
            text = optionVariant.text,
            modifier = optionVariant.modifier,
            onClick = { optionVariant.action() }
            )
        ActionButton(
            text = option.text,
            modifier = option.modifier,
            onClick = { option.action() }
        )
    } else {
        ActionButton(
            text = option.text,
            modifier = option.modifier,
            onClick = { option.action() }
        )
        ActionButtonVariant(
            text = optionVariant.text,
            modifier = optionVariant.modifier,
            onClick = { optionVariant.action() }
        )
    }
}
