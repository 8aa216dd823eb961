/*
 * Combines standings, a group and a channel id into a LeaderboardUiState; the pair's first element
 * is ignored and the channel id becomes the token.
 */
package com.valtanex.sdk.ui.group

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.models.leaderboard.StandingUser

internal class GroupStandingsCombiner {
    suspend operator fun invoke(
        standings: Pair<String, List<StandingUser>>,
        group: Group,
        channelId: String,
    ): LeaderboardUiState {
        return LeaderboardUiState(
            group = group,
            ranking = standings.second,
            token = channelId,
        )
    }
}
