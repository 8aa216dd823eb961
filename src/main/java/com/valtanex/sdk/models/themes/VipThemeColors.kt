/*
 * Bundles two theme color sets, default and accent, as one data class whose instances compare by
 * value.
 */
package com.valtanex.sdk.models.themes

data class VipThemeColors(
    val default: BackgroundGradientWithTextThemeColors,
    val accent: BackgroundWithTextThemeColors,
)
