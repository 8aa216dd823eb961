/*
 * Groups three background-and-text color pairs: default, muted and warning.
 */
package com.valtanex.sdk.models.themes

data class AccentThemeColors(
    val default: BackgroundWithTextThemeColors,
    val muted: BackgroundWithTextThemeColors,
    val warning: BackgroundWithTextThemeColors
)
