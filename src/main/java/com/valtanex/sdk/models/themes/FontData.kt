/*
 * Bundles a font name, three FontProperties entries and a flag for the default font.
 */
package com.valtanex.sdk.models.themes

data class FontData(
    val name: String,
    val regular: FontProperties,
    val semiBold: FontProperties,
    val bold: FontProperties,
    val isDefaultFont: Boolean
)
