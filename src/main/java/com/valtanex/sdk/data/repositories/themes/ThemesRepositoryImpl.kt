/*
 * Downloads theme definitions and stores them, then serves a stored theme by name with its fonts
 * resolved to local files. fetchThemes stores themes only when the reply succeeded and came from
 * the network, and it logs errors instead of throwing them. getTheme returns ThemeData.default
 * when nothing is stored. Otherwise it resolves the three weights of font1 and font2 one by one:
 * first a saved file path, then a download saved through themesDataStore, then a default for that
 * weight.
 */
package com.valtanex.sdk.data.repositories.themes

import com.valtanex.sdk.data.api.models.theme.toDomainModel
import com.valtanex.sdk.data.api.services.ThemeService
import com.valtanex.sdk.models.themes.FontData
import com.valtanex.sdk.models.themes.FontProperties
import com.valtanex.sdk.models.themes.Fonts
import com.valtanex.sdk.models.themes.ThemeData
import logging.AppLog

class ThemesRepositoryImpl(
    private val themeService: ThemeService,
    private val themesDataStore: ThemesDataStore
) : ThemesRepository {

    override suspend fun fetchThemes() {
        AppLog.log("Themes: Fetching themes")
        try {
            val response = themeService.getThemes("qa")
            if (!response.raw().isSuccessful) {
                AppLog.log("Themes: Fetch failed ${response.raw().code}")
                return
            }

            // When networkResponse is null, the reply came from the HTTP cache, so the themes
            // stored earlier are kept and nothing is rewritten.
            if (response.raw().networkResponse == null) {
                // Response is from cache
                if (response.raw().cacheResponse != null) {
                    // Cache is same as network; response was not modified & cached body is served
                    AppLog.log("Themes: Same as cached")
                }
                return
            }

            AppLog.log("Themes: Fetched from network")
            // A null body stores nothing; otherwise every DTO is mapped and the whole list is
            // stored at once.
            response.body()?.map { themeDTO ->
                themeDTO.toDomainModel()
            }?.let { themes ->
                themesDataStore.storeThemes(themes)
            }
        } catch (e: Exception) {
            AppLog.log("Themes: Fetch failed")
            AppLog.log(e.stackTraceToString())
        }
    }

    override suspend fun getTheme(name: String): ThemeData {
        AppLog.log("Themes: Getting theme: $name ...")
        val themeData = themesDataStore.getTheme(name)
        val theme = if (themeData == null) {
            ThemeData.default
        } else {
            themeData.copy(
                fonts = Fonts(
                    font1 = themeData.fonts.font1.createFontData(),
                    font2 = themeData.fonts.font2.createFontData()
                )
            )
        }
        AppLog.log("Themes: Getting theme: ${theme.name}")
        return theme
    }

    private suspend fun FontData.createFontData() = copy(
        regular = regular.getFont(REGULAR),
        semiBold = semiBold.getFont(SEMI_BOLD),
        bold = bold.getFont(BOLD)
    )

    private suspend fun FontProperties.getFont(
        fontName: String
    ): FontProperties {
        val fileName = uri.substringAfterLast("/", missingDelimiterValue = "")
        // The fallbacks run in order: a path saved earlier wins, a download is tried only when
        // there is none, and the weight's default is used only when the download yields null.
        return themesDataStore.getFontPath(fileName)?.let { path ->
            FontProperties(
                name = fileName,
                uri = path,
                isDefault = false
            )
        } ?: downloadFont(fileName, this) ?: FontProperties.createDefault(fontName)
    }

    /**
     * Returns null on a failed status, a reply served from cache, a null body or an unsaved file;
     * exceptions are not caught here and reach getTheme.
     */
    private suspend fun downloadFont(fileName: String, properties: FontProperties): FontProperties? {
        AppLog.log("Themes: Downloading font: $fileName ...")
        val responseBody = themeService.downloadFont(properties.uri)
        if (!responseBody.raw().isSuccessful) {
            AppLog.log("Themes: Downloading font: $fileName Fail")
            return null
        }
        return responseBody.raw().networkResponse?.let {
            AppLog.log("Themes: Downloaded font from network")
            responseBody.body()?.byteStream()
        }?.let { stream ->
            val path: String? = themesDataStore.saveFont(fileName, stream)
            // Only uri changes to the local path; name and isDefault keep their values from the
            // theme.
            path?.let { properties.copy(uri = it) }
        }
    }

    companion object {
        /**
         * Weight labels passed to FontProperties.createDefault when a font can't be found or
         * downloaded.
         */
        private const val REGULAR = "Regular"
        private const val SEMI_BOLD = "SemiBold"
        private const val BOLD = "Bold"
    }

}
