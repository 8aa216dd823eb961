/*
 * Declares the store for user-chosen component positions, written separately per orientation and
 * read back as one flow holding both.
 */
package com.valtanex.sdk.data.repositories.config

import com.valtanex.sdk.data.api.models.config.ComponentPositionConfig
import com.valtanex.sdk.data.api.models.config.OrientationComponentPositionConfig
import kotlinx.coroutines.flow.Flow

internal interface UserConfigDataStore {
    suspend fun saveComponentPositionConfigForLandscape(componentPositionConfig: ComponentPositionConfig)
    suspend fun saveComponentPositionConfigForPortrait(componentPositionConfig: ComponentPositionConfig)
    /**
     * ConfigRepositoryImpl combines this flow with the cached stream config.
     */
    suspend fun loadUserPositionConfig(): Flow<OrientationComponentPositionConfig?>
}
