/*
 * Holds the white and black colors that ThemeColors takes as its shades field.
 */
package com.valtanex.sdk.models.themes

data class ShadeThemeColors(
    val white: Long,
    val black: Long
)
