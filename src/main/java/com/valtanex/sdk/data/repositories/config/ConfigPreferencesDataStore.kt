package com.valtanex.sdk.data.repositories.config

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.valtanex.sdk.common.extensions.formatCode
import com.valtanex.sdk.data.api.models.config.StreamConfig
import com.valtanex.sdk.data.repositories.common.PreferencesDataStore
import com.valtanex.sdk.data.repositories.media.MediaDataStore
import com.google.gson.Gson
import fo.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.q0_2

/**
 * One preferences file per stream: the file name embeds streamId, so each stream keeps its own
 * config.
 */
class ConfigPreferencesDataStore(
    context: Context,
    private val gson: Gson,
    private val mediaDataStore: MediaDataStore,
    private val supervisorJob: Job,
    streamId: String,
) : PreferencesDataStore(
    context = context,
    store = preferencesDataStore(
        name = DATASTORE_NAME_FORMAT.format(streamId),
        scope = CoroutineScope(q0_2.c() + supervisorJob)
    )
), ConfigDataStore {

    companion object {
        @Deprecated("Session should be cleared when playing a new stream.")
        const val DATASTORE_NAME_FORMAT = "buff-stream-%s-configurations"
    }

    private val streamConfigKey = stringPreferencesKey("stream-configurations")

    /**
     * Falls back to "{}" when the asset can't be read, so it parses to an empty StreamConfig
     * instead of throwing.
     */
    val defaultStreamConfig by lazy {
        val json = try {
            context.assets.open("stream_config.json")
                .bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            b_2.a.e(e)
            "{}"
        }
        gson.fromJson(json, StreamConfig::class.java)
    }

    /**
     * Only this one-shot read passes the stored string through formatCode before parsing; the Flow
     * in loadStreamConfig parses it as stored.
     */
    override suspend fun getStreamConfig(): StreamConfig? = data()[streamConfigKey]
        ?.formatCode()
        ?.let { gson.fromJson(it, StreamConfig::class.java) }

    override suspend fun loadStreamConfig() = dataList { preferences ->
        preferences[streamConfigKey]?.let {
            gson.fromJson(it, StreamConfig::class.java)
        }
    }

    /**
     * A null config saves nothing and returns null. A votable sound is handed to mediaDataStore
     * after the JSON is written.
     */
    override suspend fun saveStreamConfig(config: StreamConfig?) = config?.also {
        save { preferences -> preferences[streamConfigKey] = gson.D(it).toString() }
        it.config.votableSound?.let {
            mediaDataStore.saveMedia(it)
        }
    }
}
