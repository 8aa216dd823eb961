/*
 * Saves user settings and loads them as a Flow, both as suspend calls.
 */
package com.valtanex.sdk.data.repositories.stream

import com.valtanex.sdk.data.api.models.config.UserSettings
import kotlinx.coroutines.flow.Flow

interface SettingsDataStore {
    suspend fun saveUserSettings(settings: UserSettings)

    suspend fun loadUserSettings(): Flow<UserSettings>
}
