/*
 * Keeps the user's component position config for each orientation as one JSON string in a
 * Preferences DataStore, with Gson converting it both ways. loadUserPositionConfig maps the stored
 * string to an object through loadFromPreferences, giving null when nothing has been saved. Each
 * save method reads the current JSON and falls back to a config with both orientations null. It
 * then replaces only its own orientation and writes the whole object back, so saving landscape
 * keeps any saved portrait value and vice versa.
 */
package com.valtanex.sdk.data.repositories.config

import android.content.Context

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.valtanex.sdk.data.api.models.config.ComponentPositionConfig
import com.valtanex.sdk.data.api.models.config.OrientationComponentPositionConfig
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers

/**
 * The DataStore's scope runs on the IO dispatcher under the supplied supervisorJob, so cancelling
 * that job cancels the store's scope.
 */
internal class UserConfigDataStorePreferencesDataStore(
    context: Context,
    private val gson: Gson,
    private val supervisorJob: Job,
) : PreferencesDataStore(
    context,
    preferencesDataStore(
        name = dataStoreName,
        scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    )
), UserConfigDataStore {

    private val positionConfigKey = stringPreferencesKey("user-position-config")

    override suspend fun loadUserPositionConfig(): Flow<OrientationComponentPositionConfig?> =
        loadFromPreferences { preferences ->
            preferences[positionConfigKey]?.let { gson.fromJson(it, OrientationComponentPositionConfig::class.java) }
        }

    override suspend fun saveComponentPositionConfigForLandscape(componentConfig: ComponentPositionConfig) {
        saveToPreferences { preferences ->
            val config = gson.fromJson(
                preferences[positionConfigKey],
                OrientationComponentPositionConfig::class.java
            ) ?: OrientationComponentPositionConfig(null, null)

            preferences[positionConfigKey] = gson.toJson(
                config.copy(
                    landscape = componentConfig
                )
            )
        }
    }

    override suspend fun saveComponentPositionConfigForPortrait(componentConfig: ComponentPositionConfig) {
        saveToPreferences { preferences ->
            val config = gson.fromJson(
                preferences[positionConfigKey],
                OrientationComponentPositionConfig::class.java
            ) ?: OrientationComponentPositionConfig(null, null)

            preferences[positionConfigKey] = gson.toJson(
                config.copy(
                    portrait = componentConfig
                )
            )
        }
    }

    private companion object {
        const val dataStoreName = "buff-user-config"
    }
}
