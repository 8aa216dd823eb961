/*
 * Declares fetching themes and looking one up by name, which returns null when absent.
 */
package com.valtanex.sdk.data.repositories.themes

import com.valtanex.sdk.models.themes.ThemeData

interface ThemesRepository {
    suspend fun fetchThemes()
    suspend fun getTheme(themeName: String): ThemeData?
}
