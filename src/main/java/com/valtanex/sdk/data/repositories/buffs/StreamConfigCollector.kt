package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.config.StreamConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector for stream configuration updates.
 * Updates the votable resolve delay and time synchronization settings.
 */
class StreamConfigCollector(
    private val repository: BuffsRepositoryImpl
) : FlowCollector<StreamConfig?> {
    override suspend fun emit(value: StreamConfig?) {
        // A null config or missing resolveVotableAfter keeps the previous buffLimit.
        repository.buffLimit = value?.config?.resolveVotableAfter
            ?: repository.buffLimit
        // A missing timeSync turns sync off instead of keeping the old value.
        repository.syncEnabled = value?.config?.timeSync ?: false
    }
}
