/*
 * Three non-null Long colors for a percentage component: background, text, bar.
 */
package com.valtanex.sdk.models.themes

data class PercentageComponentThemeColors(
    val background: Long,
    val text: Long,
    val bar: Long
)
