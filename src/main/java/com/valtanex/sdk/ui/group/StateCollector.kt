/*
 * Stores each collected LeaderboardUiState directly into the model's leaderboardState, replacing
 * the previous value.
 */
package com.valtanex.sdk.ui.group

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val model: GroupViewModel) : FlowCollector<LeaderboardUiState> {
    override suspend fun emit(value: LeaderboardUiState) {
        model.leaderboardState.value = value
    }
}
