/*
 * Derives the sound setting from the stored stream configuration and emits again each time the
 * store's stream flow emits.
 */
package com.valtanex.sdk.ui.config.media

import com.valtanex.sdk.data.api.models.config.Sound
import com.valtanex.sdk.data.api.models.util.resolveSound
import com.valtanex.sdk.data.repositories.config.ConfigDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MediaProviderImp(
    private val configDataStore: ConfigDataStore
) : MediaProvider {
    /**
     * A missing stored config or inner config emits null rather than ending the flow.
     */
    override suspend fun getMediaConfig(): Flow<Sound?> =
        configDataStore.loadStreamConfig().map { it?.config?.resolveSound() }
}
