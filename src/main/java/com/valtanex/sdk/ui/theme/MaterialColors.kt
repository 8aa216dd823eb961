/*
 * Maps the SDK component colours onto a Material Colors palette, choosing darkColors or
 * lightColors by the darkTheme flag.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Both branches pass the same mapping, and every colour slot is given explicitly, so the flag only
 * changes the palette's isLight value. Primary slots take the floating panel accent, secondary
 * slots the VIP accent, background and surface the resolved panel background, and onError is
 * always white regardless of theme.
 */
@Composable
fun ComponentColors.materialColors(darkTheme: Boolean): Colors = if (darkTheme) {
    darkColors(
        primary = floatingPanel.accent.default.background,
        primaryVariant = floatingPanel.accent.default.background,
        secondary = floatingPanel.vip.accent.background,
        secondaryVariant = floatingPanel.vip.accent.background,
        background = floatingPanel.defaultColor.background.resolveColor(),
        surface = floatingPanel.defaultColor.background.resolveColor(),
        error = floatingPanel.semantic.error,
        onPrimary = floatingPanel.accent.default.text,
        onSecondary = floatingPanel.vip.accent.text,
        onBackground = floatingPanel.defaultColor.text,
        onSurface = floatingPanel.defaultColor.text,
        onError = shades.white
    )
} else {
    lightColors(
        primary = floatingPanel.accent.default.background,
        primaryVariant = floatingPanel.accent.default.background,
        secondary = floatingPanel.vip.accent.background,
        secondaryVariant = floatingPanel.vip.accent.background,
        background = floatingPanel.defaultColor.background.resolveColor(),
        surface = floatingPanel.defaultColor.background.resolveColor(),
        error = floatingPanel.semantic.error,
        onPrimary = floatingPanel.accent.default.text,
        onSecondary = floatingPanel.vip.accent.text,
        onBackground = floatingPanel.defaultColor.text,
        onSurface = floatingPanel.defaultColor.text,
        onError = shades.white
    )
}
