/*
 * Gathers nine button roles into one immutable value, each role holding a
 * BackgroundWithTextThemeColors.
 */
package com.valtanex.sdk.models.themes

/**
 * All nine properties share one type, so copy() can replace any single role and leave the others
 * unchanged.
 */
data class ButtonThemeColors(
    val primary: BackgroundWithTextThemeColors,
    val secondary: BackgroundWithTextThemeColors,
    val tertiary: BackgroundWithTextThemeColors,
    val cta: BackgroundWithTextThemeColors,
    val expand: BackgroundWithTextThemeColors,
    val danger: BackgroundWithTextThemeColors,
    val announcement: BackgroundWithTextThemeColors,
    val share: BackgroundWithTextThemeColors,
    val tabNavigation: BackgroundWithTextThemeColors
)
