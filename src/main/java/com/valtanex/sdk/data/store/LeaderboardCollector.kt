/*
 * Replaces the whole leaderboard pair in the store, which createKickData later reads.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.models.leaderboard.StandingUser
import kotlinx.coroutines.flow.FlowCollector

class LeaderboardCollector(private val store: GroupStore) :
    FlowCollector<Pair<String, List<StandingUser>>> {
    override suspend fun emit(value: Pair<String, List<StandingUser>>) {
        store.leaderboardState.value = (value)
    }
}
