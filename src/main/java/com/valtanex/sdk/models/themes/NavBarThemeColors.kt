/*
 * Nav bar background-and-text colors for default and selected items.
 */
package com.valtanex.sdk.models.themes

data class NavBarThemeColors(
    val default: BackgroundWithTextThemeColors,
    val selected: BackgroundWithTextThemeColors
)
