/*
 * Uppercases only the first character and returns empty input unchanged, so "bob" becomes "Bob".
 */
package com.valtanex.sdk.ui.compose.topContainer

internal object TitleCase {
    fun toTitleCase(name: String): String {
        return if (name.isNotEmpty()) name[0].uppercase() + name.substring(1) else name
    }
}
