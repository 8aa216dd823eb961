/*
 * Fetches voteable engagement stats from the buff service for report buffs of the given stream and
 * game, and returns null for a null or non-report status.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.models.buffs.BuffStatus
import logging.ErrorLogger

suspend fun getVoteableEngagementStatsImpl(
    buffStatus: BuffStatus?,
    self: BuffsRepositoryImpl,
    buffsStreamId: String,
    buffsGameId: String
): VoteableEngagementResponse?  =  buffStatus
    ?.let { status ->
        when (status) {
            // Unlike the vote lookup, no buff id is used, so the request is scoped only by stream
            // and game.
            BuffStatus.EXPIRED_REPORT, BuffStatus.ANSWER_REPORT ->
                try {
                    self.buffService
                        .getVoteableEngagementStats(
                            buffsStreamId,
                            buffsGameId
                        ).engagement
                } catch (e: Exception) {
                    // Errors are logged and swallowed, so a failed request reads as null.
                    ErrorLogger.e(e)
                    null
                }
            BuffStatus.QUESTION, BuffStatus.ANNOUNCEMENT, BuffStatus.STREAM_WINNER_ANNOUNCEMENT -> null
        }
    }
