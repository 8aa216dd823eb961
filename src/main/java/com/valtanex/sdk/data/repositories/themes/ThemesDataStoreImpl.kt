/*
 * Persists a client's themes and fonts. Themes are kept as one JSON array string under a single
 * key in a per-client preferences DataStore. Fonts are written as files in the app cache
 * directory. Every read decodes the whole theme list, and getTheme then searches that list by
 * name. Saving a font also records its save time in the same preferences store.
 */
package com.valtanex.sdk.data.repositories.themes

import android.content.Context
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.data.api.models.theme.ThemeDataDto
import com.valtanex.sdk.data.api.models.theme.toDomainModel
import com.valtanex.sdk.data.api.models.theme.toDto
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.valtanex.sdk.models.themes.ThemeData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging.AppLog
import java.io.File
import java.io.InputStream

/**
 * The DataStore name embeds clientName, so each client gets its own store. Its scope runs on the
 * IO dispatcher under the supplied supervisorJob, so cancelling that job stops the store's work.
 */
internal class ThemesDataStoreImpl(
    private val gson: Gson,
    context: Context,
    supervisorJob: Job,
    clientName: String,
) : PreferencesDataStore(
    context,
    preferencesDataStore(
        name = themesKeyFormat.format(clientName),
        scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    )
), ThemesDataStore {

    /**
     * Holds every theme as one JSON string, and storeThemes overwrites it as a whole.
     */
    private val themesKey = stringPreferencesKey("client-themes")

    override suspend fun getFontPath(fileName: String): String? {
        AppLog.log("Themes: Getting font path: $fileName ...")

        // Looks only in the cache directory, where saveFont writes, so a path is returned only
        // after a font was saved under the same fileName.
        val file = File(context.cacheDir, fileName)

        val result = if (file.exists()) {
            file.absolutePath
        } else {
            null
        }

        AppLog.log("Themes: Getting font path: $result")

        return result
    }

    override suspend fun getTheme(themeName: String): ThemeData? {
        AppLog.log("Themes: Getting theme: $themeName ...")
        val themes = getThemes()
        // If names repeat, the first match wins. The result is null when no theme matches or when
        // getThemes caught an error and returned an empty list.
        val result = themes.find { theme -> theme.name == themeName }
        AppLog.log("Themes: Result: ${result?.name}")
        return result
    }

    override suspend fun getThemes(): List<ThemeData> {
        return try {
            AppLog.log("Themes: Getting themes ...")
            val preferences = getPreferencesBlocking()
            val themesJson = preferences[themesKey]
            // A missing key gives an empty list. Malformed JSON throws and ends in the catch
            // below, so callers cannot tell "nothing stored" apart from "unreadable".
            val themes = themesJson
                ?.let {
                    val themeDtos: List<ThemeDataDto> = gson.fromJson(
                        it,
                        object : TypeToken<ArrayList<ThemeDataDto>>() {}.type
                    )
                    themeDtos
                }
                ?.map { dto -> dto.toDomainModel() }
                ?: emptyList()
            AppLog.log("Themes: Got ${themes.count()} themes")
            themes
        } catch (e: Exception) {
            emptyList()
        }
    }

    override suspend fun saveFont(fileName: String, stream: InputStream): String {
        AppLog.log("Themes: Saving font: $fileName ...")

        val fontFile = File(context.cacheDir, fileName)

        // An existing file with this name is replaced, not appended to.
        if (fontFile.exists()) {
            AppLog.log("Themes: Font already exists ...")
            fontFile.delete()
        }

        AppLog.log("Themes: Storing font bytes $fileName")
        // Only the output stream is closed here, so the caller still owns and must close the input
        // stream.
        fontFile.outputStream().use { output ->
            stream.copyTo(output)
        }


        /*
            Store the latest time the font was saved
        */
        saveToPreferences { preferences ->
            preferences[longPreferencesKey(fileName)] = System.currentTimeMillis()
            Unit
        }
        return fontFile.path
    }

    override suspend fun storeThemes(themes: List<ThemeData>): List<ThemeData> {
        AppLog.log("Themes: Storing themes ...")
        return try {
            saveToPreferences { preferences ->
                val dtos = themes.map { theme -> theme.toDto() }
                // The whole list replaces the previous JSON rather than merging with it.
                preferences[themesKey] = gson.toJsonTree(dtos).toString()
            }
            themes
        } catch (e: Exception) {
            // An empty result means the save failed, while on success the caller's list is
            // returned unchanged.
            listOf()
        }
    }

    private companion object {
        @Deprecated("This is incorrectly named")
        const val themesKeyFormat =  "buff-client-%s-themes"
    }

}
