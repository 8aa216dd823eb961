/*
 * Persists a StreamConfig as a JSON string in a Preferences DataStore named after the stream ID,
 * and reads it back either once or as a Flow. Saving also passes any votableSound in the config to
 * MediaDataStore. A bundled asset supplies a default config, parsed lazily on first access. The
 * DataStore's coroutine scope runs on the IO dispatcher under the supplied supervisor job, so
 * cancelling that job ends the store's scope.
 */
package com.valtanex.sdk.data.repositories.config

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.common.extensions.formatCode
import com.valtanex.sdk.data.api.models.config.StreamConfig
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.valtanex.sdk.data.repositories.media.MediaDataStore
import com.google.gson.Gson
import logging.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

class ConfigPreferencesDataStore(
    context: Context,
    private val gson: Gson,
    private val mediaDataStore: MediaDataStore,
    private val supervisorJob: Job,
    streamId: String,
) : PreferencesDataStore(
    context = context,
    dataStore = preferencesDataStore(
        name = DATASTORE_NAME_FORMAT.format(streamId),
        scope = CoroutineScope(Dispatchers.IO + supervisorJob)
    )
), ConfigDataStore {

    companion object {
        @Deprecated("Session should be cleared when playing a new stream.")
        const val DATASTORE_NAME_FORMAT = "buff-stream-%s-configurations"
    }

    /**
     * The whole stream config lives under this single key, so each save replaces the previous
     * value.
     */
    private val streamConfigKey = stringPreferencesKey("stream-configurations")

    /**
     * If the asset cannot be read, the error is logged and "{}" is parsed instead, giving a
     * StreamConfig built from an empty JSON object.
     */
    val defaultStreamConfig by lazy {
        val json = try {
            context.assets.open("stream_config.json")
                .bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            ErrorLogger.e(e)
            "{}"
        }
        gson.fromJson(json, StreamConfig::class.java)
    }

    /**
     * Unlike loadStreamConfig, this passes the stored string through formatCode before parsing,
     * and it returns null when nothing is stored.
     */
    override suspend fun getStreamConfig(): StreamConfig? = getPreferencesBlocking()[streamConfigKey]
        ?.formatCode()
        ?.let { gson.fromJson(it, StreamConfig::class.java) }

    override suspend fun loadStreamConfig() = loadFromPreferences { preferences ->
        preferences[streamConfigKey]?.let {
            gson.fromJson(it, StreamConfig::class.java)
        }
    }

    /**
     * A null config writes nothing and returns null. Otherwise the same config is returned after
     * the JSON is written and any votableSound is saved.
     */
    override suspend fun saveStreamConfig(config: StreamConfig?) = config?.also {
        saveToPreferences { preferences -> preferences[streamConfigKey] = gson.toJson(it) }
        it.config.votableSound?.let {
            mediaDataStore.saveMedia(it)
        }
    }
}
