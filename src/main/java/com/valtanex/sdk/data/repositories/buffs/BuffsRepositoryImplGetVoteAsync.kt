/*
 * Falls back to a network lookup only when no vote is supplied; a null or blank buff id, or a null
 * status, yields null without any call.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.models.buffs.BuffStatus
import logging.ErrorLogger

// Returns the already known vote if present, otherwise loads it for report buffs only
suspend fun getVoteImpl(
    current: VoteResponse?,
    buffId: String?,
    buffStatus: BuffStatus?,
    self: BuffsRepositoryImpl,
    buffsStreamId: String,
    buffsGameId: String
): VoteResponse? =
    current ?: buffId?.takeIf { it.isNotBlank() }?.let { voteId ->
        buffStatus?.let { status ->
            when (status) {
                // Only report statuses call the service, using the stream, the game and the buff
                // id.
                BuffStatus.EXPIRED_REPORT, BuffStatus.ANSWER_REPORT -> {
                    // Any exception from the request is logged and becomes null, so a failed fetch
                    // looks the same as no vote.
                    try {
                        self.buffService.getVote(buffsStreamId, buffsGameId, voteId).vote
                    } catch (e: Exception) {
                        ErrorLogger.e(e)
                        null
                    }
                }
                // Non-report statuses never have a vote to load.
                BuffStatus.QUESTION, BuffStatus.ANNOUNCEMENT, BuffStatus.STREAM_WINNER_ANNOUNCEMENT -> null
            }
        }
    }
