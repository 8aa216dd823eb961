package com.valtanex.sdk.ui.leaderboard

import com.valtanex.sdk.models.leaderboard.StandingUser

data class LeaderboardUIState(
    val leaderboardsStandings: Map<String, List<StandingUser>>,
    val leaderBoards: List<LeaderboardUiModel>,
    val leaderBoardError: String?
) {
    /**
     * Ids come back in the same order as leaderBoards, which is what leaderboardsStandings is
     * keyed against.
     */
    fun getLeaderBoardNames() = leaderBoards.map { leaderBoard -> leaderBoard.leaderboard.id }

    companion object {
        /**
         * Initial state holds no standings, no leaderboards and no error.
         */
        val EMPTY = LeaderboardUIState(
            leaderboardsStandings = emptyMap(),
            leaderBoards = emptyList(),
            leaderBoardError = null
        )
    }
}
