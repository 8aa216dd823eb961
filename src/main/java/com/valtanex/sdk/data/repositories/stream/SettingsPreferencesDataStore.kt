/*
 * Persists UserSettings as one JSON string under a single key, in a preferences DataStore whose
 * name is built from the stream id. Loading decodes the stored JSON with Gson. When the key is
 * absent, default UserSettings are written back and returned. Reads and writes go through the
 * PreferencesDataStore base-class helpers.
 */
package com.valtanex.sdk.data.repositories.stream

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.data.api.models.config.UserSettings
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class SettingsPreferencesDataStore(
    context: Context,
    private val gson: Gson,
    private val supervisorJob: Job,
    streamId: String,
) : PreferencesDataStore(
    context = context,
    dataStore = preferencesDataStore(
        name = SETTINGS_KEY_FORMAT.format(streamId),
        scope = CoroutineScope(Dispatchers.IO + supervisorJob),
    ),
),
    SettingsDataStore {

    companion object {
        private const val SETTINGS_KEY_FORMAT = "buff-stream-%s-settings"
    }

    private val userSettingsKey = stringPreferencesKey("user-settings")

    override suspend fun loadUserSettings(): Flow<UserSettings> {
        return loadFromPreferences { preferences ->
            val settings: UserSettings? =
                preferences[userSettingsKey]?.let { gson.fromJson(it, UserSettings::class.java) }

            // Nothing stored yet: persist the defaults and return them
            if (settings == null) {
                return@loadFromPreferences UserSettings().apply { saveUserSettings(this) }
            }

            return@loadFromPreferences settings
        }
    }

    override suspend fun saveUserSettings(settings: UserSettings) {
        // Gson serializes the whole settings object, replacing any JSON stored before.
        saveToPreferences { it[userSettingsKey] = gson.toJson(settings).toString() }
    }
}
