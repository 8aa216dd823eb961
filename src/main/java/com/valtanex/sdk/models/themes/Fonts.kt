/*
 * Pairs two FontData values as font1 and font2 for a theme.
 */
package com.valtanex.sdk.models.themes

data class Fonts(
    val font1: FontData,
    val font2: FontData
)
