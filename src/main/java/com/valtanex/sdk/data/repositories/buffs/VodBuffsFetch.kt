package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.buff.BuffVodAnnouncementsListResponse
import com.valtanex.sdk.data.api.models.buff.BuffVodListResponse
import com.valtanex.sdk.data.api.models.buff.BuffVodVoteablesListResponse
import com.valtanex.sdk.data.api.models.buff.VodDataResponse
import com.valtanex.sdk.data.api.models.voteable.VotesResponseWrapper
import logging.ErrorLogger

/**
 * Fetches VOD (video on demand) voteables filtered to visible only.
 */
internal suspend fun BuffsRepositoryImpl.fetchVodVoteables(vodData: VodDataResponse):
        BuffVodVoteablesListResponse? {
    return try {
        // The filter is sent with literal double quotes, like the stream filter in fetchVodId.
        buffService.getVodVoteables(
            vodData.vodId,
            "\"visible:true\""
        )
    } catch (e: Exception) {
        // Failures are logged and returned as null, so callers cannot tell errors from no data.
        ErrorLogger.instance.e(e)
        null
    }
}

/**
 * Fetches VOD announcements filtered to visible only, with the same failure rule as the voteables.
 */
internal suspend fun BuffsRepositoryImpl.fetchVodAnnouncements(vodData: VodDataResponse):
        BuffVodAnnouncementsListResponse? {
    return try {
        buffService.getVodAnnouncements(vodData.vodId, "\"visible:true\"")
    } catch (e: Exception) {
        ErrorLogger.instance.e(e)
        null
    }
}

/**
 * Fetches all vote data for the current user.
 */
internal suspend fun BuffsRepositoryImpl.fetchGameVotes(): VotesResponseWrapper? {
    return try {
        val userId = accountRepository.getUserId()
        // Without a usable user id no request is made, and null looks like a failure.
        if (userId.isNullOrBlank()) {
            null
        } else {
            val votes: VotesResponseWrapper? =
                buffService.getGameVotes(
                    gameId,
                    userId
                )
            votes
        }
    } catch (e: Exception) {
        ErrorLogger.instance.e(e)
        null
    }
}


/**
 * Fetches VOD identifiers associated with the current stream.
 */
internal suspend fun BuffsRepositoryImpl.fetchVodId(): BuffVodListResponse? {
    return try {
        buffService.getVodId("\"stream_id:$streamId\"")
    } catch (e: Exception) {
        ErrorLogger.instance.e(e)
        null
    }
}
