/*
 * Holds a theme's colours in one immutable value, mixing single Compose Color slots with nested
 * colour groups.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * As a data class it offers equality by value and copy() for changing single colours.
 */
data class FloatingPanelColors(
    val defaultColor: BackgroundGradientWithTextColors,
    val vip: VipColors,
    val accent: AccentColors,
    val banner: BackgroundWithTextColors,
    val friends: BackgroundWithTextColors,
    val profile: Color,
    val actionSheet: Color,
    val toggleSwitch: Color,
    val navBar: Color,
    val icon: Color,
    val border: Color,
    val inverse: Color,
    val transparentBackDrop: Color,
    val linkButton: Color,
    val muted: Color,
    val semantic: SemanticColors,
    val textField: Color,
    val mobileOverlay: Color
)
