/*
 * Fetches live voting stats for one compiled buff and hands a successful result to the answer
 * state manager.
 */
package com.valtanex.sdk.ui.buffs

import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

internal class LiveStatsLoader(private val model: BuffsViewModel, private val compiled: BuffCompiled<*, *, *, *>) {

    suspend fun load() {
        val voteableId = compiled.metadata.buffId
        // The request uses the stream's game id and the buff's id.
        when (val result = model.buffsRepository.getLiveStatsOfVoteable(model.streamScope.gameId, voteableId)) {
            is DataResult.Success -> {
                // The cast expects successful data to be a VoteableEngagementResponse.
                model.answerStateManager.showLiveAnswers(result.data as VoteableEngagementResponse)
            }

            else -> {}
        }
    }
}
