/*
 * Declares the repository contract for stream and position configuration: it exposes its
 * ConfigDataStore, a cached and a DataResult-wrapped stream config, a Flow of position config, and
 * separate saves for portrait and landscape component positions.
 */
package com.valtanex.sdk.data.repositories.config

import com.valtanex.sdk.data.api.models.config.ComponentPositionConfig
import com.valtanex.sdk.data.api.models.config.PositionConfig
import com.valtanex.sdk.data.api.models.config.StreamConfig
import com.valtanex.sdk.models.DataResult
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    val store: ConfigDataStore
    suspend fun getPositionConfigFlow(): Flow<PositionConfig?>
    suspend fun getCachedStreamConfig(): StreamConfig?
    suspend fun getStreamConfig(): DataResult<StreamConfig?>
    suspend fun fetchPositionConfig()
    suspend fun saveComponentPositionConfigForPortrait(componentPositionConfig: ComponentPositionConfig)
    suspend fun saveComponentPositionConfigForLandscape(componentPositionConfig: ComponentPositionConfig)
}
