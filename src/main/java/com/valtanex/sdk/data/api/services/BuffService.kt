/*
 * Declares the requests behind live and on-demand buffs: stream summaries, single voteables and
 * announcements, casting and reading votes, engagement stats, and VOD buff listings. getBuff sits
 * on top of these and picks the announcement or voteable request from a socket event. Responses
 * come back in wrapper types, and callers read the payload from them, as getBuff does with data.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.DataResponse
import com.valtanex.sdk.data.api.models.buff.AnnouncementBuffResponseWrapper
import com.valtanex.sdk.data.api.models.buff.BuffResponse
import com.valtanex.sdk.data.api.models.buff.BuffVodAnnouncementsListResponse
import com.valtanex.sdk.data.api.models.buff.BuffVodListResponse
import com.valtanex.sdk.data.api.models.buff.BuffVodVoteablesListResponse
import com.valtanex.sdk.data.api.models.buff.VoteableBuffResponseWrapper
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.models.stream.StreamSummaryResponse
import com.valtanex.sdk.data.api.models.voteable.CastVoteRequest
import com.valtanex.sdk.data.api.models.voteable.VoteResponseWrapper
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponseWrapper
import com.valtanex.sdk.data.api.models.voteable.VotesResponseWrapper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BuffService {

    /**
     * The summary arrives inside the generic DataResponse wrapper, not a buff-specific wrapper.
     */
    @GET("streams/{streamId}/summary")
    @UserAuthHeader
    suspend fun getStreamSummary(@Path("streamId") streamId: String): DataResponse<StreamSummaryResponse>

    @GET("games/{gameId}/voteables/{voteableId}")
    @UserAuthHeader
    suspend fun getVoteable(
        @Path("gameId") gameId: String,
        @Path("voteableId") voteableId: String
    ): VoteableBuffResponseWrapper

    @GET("games/{gameId}/announcements/{announcementId}")
    @UserAuthHeader
    suspend fun getAnnouncement(
        @Path("gameId") gameId: String,
        @Path("announcementId") announcementId: String
    ): AnnouncementBuffResponseWrapper

    /**
     * Sends the CastVoteRequest as the POST body for the given voteable and returns the wrapped
     * vote.
     */
    @POST("games/{gameId}/voteables/{voteableId}/votes")
    @UserAuthHeader
    suspend fun castVote(
        @Path("gameId") gameId: String,
        @Path("voteableId") voteableId: String,
        @Body request: CastVoteRequest
    ): VoteResponseWrapper

    @GET("games/{gameId}/voteables/{voteableId}/stats")
    @UserAuthHeader
    suspend fun getVoteableEngagementStats(
        @Path("gameId") gameId: String,
        @Path("voteableId") voteableId: String
    ): VoteableEngagementResponseWrapper

    /**
     * pagination.maxSize defaults to 10000, so a caller that omits it still sends that value in
     * the query.
     */
    @GET("games/{gameId}/voteables/{voteableId}/votes/{voterId}")
    @UserAuthHeader
    suspend fun getVote(
        @Path("gameId") gameId: String,
        @Path("voteableId") voteableId: String,
        @Path("voterId") voterId: String,
        @Query("pagination.maxSize") maxSize: Int = 10000
    ): VoteResponseWrapper

    /**
     * Returns one voter's votes across the whole game, with the same 10000 default on
     * pagination.maxSize.
     */
    @GET("games/{gameId}/votes/{voterId}")
    @UserAuthHeader
    suspend fun getGameVotes(
        @Path("gameId") gameId: String,
        @Path("voterId") voterId: String,
        @Query("pagination.maxSize") maxSize: Int = 10000
    ): VotesResponseWrapper

    /**
     * The visible argument is passed straight through as the raw filter query value.
     */
    @GET("vod/{vodId}/announcements")
    @UserAuthHeader
    suspend fun getVodAnnouncements(
        @Path("vodId") vodId: String,
        @Query("filter") visible: String
    ): BuffVodAnnouncementsListResponse

    @GET("vod/{vodId}/voteables")
    @UserAuthHeader
    suspend fun getVodVoteables(
        @Path("vodId") vodId: String,
        @Query("filter") visible: String
    ): BuffVodVoteablesListResponse

    /**
     * The streamId argument is sent as the filter query, not as a path segment.
     */
    @GET("vods")
    @UserAuthHeader
    suspend fun getVodId(
        @Query("filter") streamId: String
    ): BuffVodListResponse
}

/**
 * The buff a socket event names: the announcement for an announcement event, the voteable for a
 * voteable event, none for any other event.
 */
internal suspend fun BuffService.getBuff(
    gameId: String,
    event: SocketEvent,
    buffId: String
): BuffResponse? = when (event) {
    // An announcement-open event fetches the announcement by buffId and returns its data.
    SocketEvent.ANNOUNCEMENT_OPEN -> getAnnouncement(gameId, buffId).data
    // Opening, closing and resolving a voteable all refetch the same voteable. Any other event
    // returns null without a network call.
    SocketEvent.VOTEABLE_OPEN,
    SocketEvent.VOTEABLE_CLOSE,
    SocketEvent.VOTEABLE_RESOLVE -> getVoteable(gameId, buffId).data
    else -> null
}
