/*
 * Groups the success and error colors as Long values in one data class.
 */
package com.valtanex.sdk.models.themes

data class SemanticThemeColors(
    val success: Long,
    val error: Long
)
