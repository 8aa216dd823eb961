/*
 * Declares how leaderboard data is read: ids, standings for several leaderboards at once, and the
 * selections, either streamed as flows or fetched once as a DataResult.
 */
package com.valtanex.sdk.data.repositories.leaderboard

import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.leaderboard.StandingUser
import model.Selection
import kotlinx.coroutines.flow.Flow

interface LeaderBoardRepository {
    suspend fun observeLeaderboardChanges(): Flow<String>
    suspend fun observeUserSettings()
    /**
     * groupId is nullable, so callers may ask for standings without giving a group.
     */
    suspend fun getLeaderboardsStandings(
        leaderboardIds: List<String>,
        groupId: String?
    ): Flow<Map<String, List<StandingUser>>>

    suspend fun getLeaderboardIds(): List<String>

    suspend fun getLeaderBoards(): Flow<DataResult<List<Selection>>>
    suspend fun getSingleLeaderboard(leaderboardId: String): DataResult<Selection?>
}
