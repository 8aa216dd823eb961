/*
 * Compose modifiers for focus handling, shimmer placeholders and gradient backgrounds.
 * clearFocusOnKeyboardDismiss keeps two remembered flags. onFocusChanged records focus and resets
 * the keyboard flag on each new focus. While the element is focused, a LaunchedEffect keyed on
 * keyboard visibility sets that flag when the keyboard shows and clears focus when it later hides.
 * The other two modifiers wrap placeholder and angledGradientBackground with theme colours and a
 * GradientSpec.
 */
package com.valtanex.sdk.common.extensions

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.valtanex.sdk.ui.compose.angledGradientBackground
import com.valtanex.sdk.ui.theme.BuffTheme
import com.valtanex.sdk.ui.theme.GradientSpec
import com.valtanex.sdk.ui.theme.placeholderHighlightColor
import com.valtanex.sdk.ui.theme.toColorList
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Clears focus once the soft keyboard is hidden after it had been shown while this element was focused.
 */
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused: Boolean by remember { mutableStateOf(false) }
    // Without this flag, gaining focus while the keyboard is already hidden would clear focus at
    // once.
    var keyboardAppearedSinceLastFocused: Boolean by remember { mutableStateOf(false) }
    if (isFocused) {
        val imeIsVisible = LocalWindowInsets.current.ime.isVisible
        val focusManager = LocalFocusManager.current

        // Because it is keyed on visibility, the effect restarts at each show or hide; it is
        // cancelled when losing focus removes it from composition.
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusChanged {
        // Only real changes are recorded, so repeated callbacks with the same focus state do not
        // reset the flag.
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}

fun Modifier.getPlaceHolder(
    visible: Boolean,
    shape: Shape = RoundedCornerShape(4.dp),
    highlightColor: Color = placeholderHighlightColor
): Modifier = composed {
    // composed is needed because the placeholder colour is read from BuffTheme inside composition.
    placeholder(
        visible = visible,
        color = BuffTheme.colors.floatingPanel.muted,
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(highlightColor)
    )
}

fun Modifier.gradientBackground(
    gradient: GradientSpec,
    shape: Shape = RectangleShape,
    alpha: Float = 1.0f
): Modifier {
    return angledGradientBackground(
        colors = gradient.toColorList(),
        angle = gradient.angle,
        shape = shape,
        alpha = alpha
    )
}
