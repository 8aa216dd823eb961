/*
 * Declares the leaderboard requests for a stream: listing boards, fetching one board, its
 * standings, and one user's standing. The last two can be narrowed to a friend group.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.leaderboard.LeaderboardDto
import com.valtanex.sdk.data.api.models.leaderboard.LeaderboardStandingDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaderBoardService {

    @GET("streams/{streamId}/leaderboards")
    @UserAuthHeader
    suspend fun getLeaderboards(
        @Path("streamId") streamId: String,
    ): List<LeaderboardDto>

    /**
     * A null groupId drops the friendgroup query entirely, while a value narrows the standings to
     * that group.
     */
    @GET("streams/{streamId}/leaderboards/{leaderboardId}/standings")
    @UserAuthHeader
    suspend fun getLeaderBoardStandings(
        @Path("streamId") streamId: String,
        @Path("leaderboardId") leaderboardId: String,
        @Query("friendgroup") groupId: String?
    ): List<LeaderboardStandingDto>

    /**
     * Fetches a single board by id, without its standings.
     */
    @GET("streams/{streamId}/leaderboards/{leaderboardId}")
    @UserAuthHeader
    suspend fun getLeaderBoard(
        @Path("streamId") streamId: String,
        @Path("leaderboardId") leaderboardId: String
    ): LeaderboardDto

    /**
     * Same friendgroup rule as getLeaderBoardStandings, applied to a single user's standing.
     */
    @GET("streams/{streamId}/leaderboards/{leaderboardId}/standings/{userId}")
    @UserAuthHeader
    suspend fun getStandingForUser(
        @Path("streamId") streamId: String,
        @Path("leaderboardId") leaderboardId: String,
        @Path("userId") userId: String,
        @Query("friendgroup") groupId: String?
    ): LeaderboardStandingDto
}
