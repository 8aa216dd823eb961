/*
 * Pairs the default and selected background-and-text colours for navigation bar items.
 */
package com.valtanex.sdk.ui.theme

data class NavBarColors(
    val default: BackgroundWithTextColors,
    val selected: BackgroundWithTextColors
)
