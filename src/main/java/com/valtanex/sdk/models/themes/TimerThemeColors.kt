/*
 * Bundles four color values (background, start, middle and end) as one data class whose instances
 * compare by value.
 */
package com.valtanex.sdk.models.themes

data class TimerThemeColors(
    val background: Long,
    val start: Long,
    val middle: Long,
    val end: Long,
)
