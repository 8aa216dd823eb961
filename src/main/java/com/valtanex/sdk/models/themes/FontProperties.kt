/*
 * Describes one font by name, uri and default flag; createDefault gives an OpenSans variant.
 */
package com.valtanex.sdk.models.themes

data class FontProperties(
    val name: String,
    val uri: String,
    val isDefault: Boolean
) {
    companion object {
        fun createDefault(fontWeight: String): FontProperties {
            return FontProperties("OpenSans-$fontWeight", "", true)
        }
    }
}
