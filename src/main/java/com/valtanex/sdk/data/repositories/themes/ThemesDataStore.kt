/*
 * Declares suspending storage operations for themes and fonts: a font is saved from an input
 * stream and a String is returned, and themes are stored, listed or looked up by name.
 */
package com.valtanex.sdk.data.repositories.themes

import com.valtanex.sdk.models.themes.ThemeData
import java.io.InputStream

interface ThemesDataStore {
    suspend fun saveFont(fileName: String, byteStream: InputStream): String
    suspend fun storeThemes(themes: List<ThemeData>): List<ThemeData>
    suspend fun getThemes(): List<ThemeData>
    suspend fun getTheme(themeName: String): ThemeData?
    suspend fun getFontPath(fontName: String): String?
}
