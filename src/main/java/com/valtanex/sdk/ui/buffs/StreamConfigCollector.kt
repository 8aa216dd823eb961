/*
 * Turns live-voting mode on or off from each emitted stream config.
 */
package com.valtanex.sdk.ui.buffs

import com.valtanex.sdk.data.api.models.config.StreamConfig

import kotlinx.coroutines.flow.FlowCollector

internal class StreamConfigCollector(private val model: BuffsViewModel) : FlowCollector<StreamConfig?> {
    override suspend fun emit(value: StreamConfig?) {
        // A null config or null nested config counts as false.
        model.liveStatsEnabled = value?.config?.useLiveVoting ?: false
        // Both managers take the same value, so answer and timer state stay in live mode together.
        model.answerStateManager.liveModeEnabled = model.liveStatsEnabled
        model.timerStateManager.liveModeEnabled = model.liveStatsEnabled
    }
}
