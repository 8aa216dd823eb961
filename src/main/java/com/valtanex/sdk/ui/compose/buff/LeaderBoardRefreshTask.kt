/*
 * A suspending task that refreshes leaderboard data by calling the view model's combined
 * leaderboard and standings fetch.
 */
package com.valtanex.sdk.ui.compose.buff

import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel

internal class LeaderBoardRefreshTask(
    private val viewModel: LeaderBoardViewModel,
) {
    suspend operator fun invoke() {
        viewModel.fetchLeaderBoardAndStandings()
    }
}
