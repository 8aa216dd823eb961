/*
 * Turns a socket message into a delivered buff by awaiting three lookups keyed by the message's
 * game and buff IDs, transforming the buff with the stats and vote, and passing the result to
 * handleNewBuffFor.
 */
package com.valtanex.sdk.data.repositories.buffs

import logging.AppLog
import com.valtanex.sdk.data.api.models.buff.BuffResponse
import com.valtanex.sdk.data.api.models.socket.BuffSocket
import com.valtanex.sdk.data.api.models.socket.SocketPayload
import com.valtanex.sdk.data.api.models.util.asBuffStatus
import com.valtanex.sdk.data.api.models.util.transform
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.models.buffs.BuffStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

/**
 * Fetches buff data asynchronously from PubNub socket messages.
 * Parallel fetches buff, engagement stats, and user vote data.
 */
internal suspend fun BuffsRepositoryImpl.fetchBuffPubNub(
    socket: BuffSocket<out SocketPayload>,
    scope: CoroutineScope
) {
    try {
        val jobs = listOf(
            getBuffAsyncFor(scope, socket.eventName, socket.body.gameId, socket.body.buffId),
            getEngagementStatsAsync(
                scope, socket.eventName.asBuffStatus, socket.body.gameId, socket.body.buffId
            ),
            getVoteAsyncFor(
                scope, null, socket.eventName.asBuffStatus, socket.body.gameId,
                socket.body.buffId, accountRepository.getUserId()
            )
        )
        // awaitAll fails as soon as any lookup fails, so one failed request sends the whole
        // message to the catch below.
        val end = jobs.awaitAll()
        AppLog.instance.log("Buff data received")
        // Results keep list order, so indices 0, 1 and 2 must match the order in which the jobs
        // were built above.
        val buff: BuffResponse? = end[0] as BuffResponse?
        val stats: VoteableEngagementResponse? = end[1] as VoteableEngagementResponse?
        val vote: VoteResponse? = end[2] as VoteResponse?
        buff?.transform(socket.eventName.asBuffStatus, stats, vote, false)?.let {
            // Only buffs that transform to QUESTION status raise the question count, by one per
            // message.
            if (it.metadata.buffStatus == BuffStatus.QUESTION) {
                questionCount = getQuestionCount() + 1
            }
            handleNewBuffFor(it)
        }
    } catch (e: Throwable) {
        // Any failure is only logged, so this message yields no buff.
        AppLog.instance.log("Fetch of buff data failed: ${e.stackTraceToString()}")
    }
}
