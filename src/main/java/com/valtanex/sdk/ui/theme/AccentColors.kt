/*
 * Groups the default, warning and muted background-and-text colour pairs used for accents.
 */
package com.valtanex.sdk.ui.theme

data class AccentColors(
    val default: BackgroundWithTextColors,
    val warning: BackgroundWithTextColors,
    val muted: BackgroundWithTextColors
)
