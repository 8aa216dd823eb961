/*
 * Pairs a gradient background-and-text default with a background-and-text accent.
 */
package com.valtanex.sdk.ui.theme

data class VipColors(
    val default: BackgroundGradientWithTextColors,
    val accent: BackgroundWithTextColors,
)
