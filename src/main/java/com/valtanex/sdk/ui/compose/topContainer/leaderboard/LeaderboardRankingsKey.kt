package com.valtanex.sdk.ui.compose.topContainer.leaderboard

import com.valtanex.sdk.models.leaderboard.StandingUser

/**
 * Extracted lambda for LazyColumn item keys in leaderboard rankings.
 */
private class LeaderboardRankingsKey(
    private val keyOf: (Int, StandingUser) -> Any,
    private val users: List<StandingUser>
) : (Int) -> Any {
    /**
     * Index must be within users, or the lookup throws; keys should be unique per item.
     */
    override fun invoke(index: Int): Any {
        return keyOf(index, users[index])
    }
}
