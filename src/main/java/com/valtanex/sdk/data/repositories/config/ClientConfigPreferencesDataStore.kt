/*
 * Keeps three kinds of client configuration (SDK, sign-up and TV) as JSON strings in a Preferences
 * DataStore named per client, and turns them back into domain models. Each kind has three routes:
 * a one-shot read through getPreferencesBlocking, a Flow built by loadFromPreferences from a
 * mapping lambda, and a save that writes the DTO's Gson JSON and returns its transformed model. A
 * read gives null when its key holds no value.
 */
package com.valtanex.sdk.data.repositories.config

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.data.api.models.clientconfig.SdkConfigDto
import com.valtanex.sdk.data.api.models.clientconfig.SignUpConfigDto
import com.valtanex.sdk.data.api.models.clientconfig.TvConfigDto
import com.valtanex.sdk.data.api.models.clientconfig.transform
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.valtanex.sdk.models.config.SdkConfig
import com.valtanex.sdk.models.config.SignUpConfig
import com.valtanex.sdk.models.config.TvConfig
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers

/**
 * The DataStore name embeds clientName, so each client gets its own store; its scope runs on
 * Dispatchers.IO under supervisorJob, so cancelling that job cancels the store's scope.
 */
class ClientConfigPreferencesDataStore(
    context: Context,
    private val gson: Gson,
    private val supervisorJob: Job,
    clientName: String
) : PreferencesDataStore(
    context,
    preferencesDataStore(
        name = PREFERENCES_NAME_FORMAT.format(clientName),
        scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    )
), ClientConfigDataStore {

    /**
     * Each config kind has its own key; changing a key string means values saved under the old
     * string are no longer found.
     */
    private val tvConfigKey = stringPreferencesKey("tv-config")
    private val sdkConfigKey = stringPreferencesKey("sdk-config")
    private val signUpConfigKey = stringPreferencesKey("signUp-config")

    override suspend fun getSdkConfig(): SdkConfig? {
        val config: String? = getPreferencesBlocking()[sdkConfigKey]
        // A missing key gives null without calling Gson; a present string is parsed into the DTO,
        // and transform then maps it to the domain model.
        return if (config != null) gson.fromJson(config, SdkConfigDto::class.java).transform() else null
    }

    override suspend fun getSignUpConfig(): SignUpConfig? {
        val config: String? = getPreferencesBlocking()[signUpConfigKey]
        return if (config != null) gson.fromJson(config, SignUpConfigDto::class.java).transform() else null
    }

    override suspend fun getTvConfig(): TvConfig? {
        val config: String? = getPreferencesBlocking()[tvConfigKey]
        return if (config != null) gson.fromJson(config, TvConfigDto::class.java).transform() else null
    }

    override suspend fun loadSdkConfig(): Flow<SdkConfig?> = loadFromPreferences { preferences ->
        val config: String? = preferences[sdkConfigKey]
        // Applied to each preferences snapshot that loadFromPreferences maps, with the same null
        // rule as the one-shot read.
        if (config != null) gson.fromJson(config, SdkConfigDto::class.java).transform() else null
    }

    override suspend fun loadSignUpConfig(): Flow<SignUpConfig?> = loadFromPreferences { preferences ->
        val config: String? = preferences[signUpConfigKey]
        if (config != null) gson.fromJson(config, SignUpConfigDto::class.java).transform() else null
    }

    override suspend fun loadTvConfig(): Flow<TvConfig?> = loadFromPreferences { preferences ->
        val config: String? = preferences[tvConfigKey]
        if (config != null) gson.fromJson(config, TvConfigDto::class.java).transform() else null
    }

    override suspend fun saveSdkConfig(configDto: SdkConfigDto?): SdkConfig? {
        // A null DTO returns null and writes nothing, so a value already stored under the key
        // stays in place.
        configDto ?: return null
        saveToPreferences { preferences ->
            preferences[sdkConfigKey] = gson.toJson(configDto).toString()
        }
        // The returned model comes from the DTO in memory, not from reading the store again.
        return configDto.transform()
    }

    override suspend fun saveSignUpConfig(configDto: SignUpConfigDto?): SignUpConfig? {
        configDto ?: return null
        saveToPreferences { preferences ->
            preferences[signUpConfigKey] = gson.toJson(configDto).toString()
        }
        return configDto.transform()
    }

    override suspend fun saveTvConfig(configDto: TvConfigDto?): TvConfig? {
        configDto ?: return null
        saveToPreferences { preferences ->
            preferences[tvConfigKey] = gson.toJson(configDto).toString()
        }
        return configDto.transform()
    }

    private companion object {
        /**
         * %s takes the clientName, so "tv" gives "buff-client-tv-configurations".
         */
        const val PREFERENCES_NAME_FORMAT = "buff-client-%s-configurations"
    }
}
