/*
 * Defines a contract for storing one StreamConfig, readable once or as a Flow, and writable with a
 * nullable value.
 */
package com.valtanex.sdk.data.repositories.config

import com.valtanex.sdk.data.api.models.config.StreamConfig
import kotlinx.coroutines.flow.Flow

interface ConfigDataStore {
    suspend fun loadStreamConfig(): Flow<StreamConfig?>
    suspend fun getStreamConfig(): StreamConfig?
    suspend fun saveStreamConfig(config: StreamConfig?): StreamConfig?
}
