/*
 * Pairs one background color with one text color, both stored as Long.
 */
package com.valtanex.sdk.models.themes

data class BackgroundWithTextThemeColors(
    val background: Long,
    val text: Long
)
