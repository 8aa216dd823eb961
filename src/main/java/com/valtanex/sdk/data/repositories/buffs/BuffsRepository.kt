/*
 * Declares the buffs data source: setup through init, snoozing, listener registration,
 * playback-time inputs, a StateFlow of new buffs, and suspending calls for stream summaries,
 * engagement stats and answers.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.stream.StreamSummaryResponse
import com.valtanex.sdk.data.api.models.voteable.VoteResponseWrapper
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import kotlinx.coroutines.flow.StateFlow

interface BuffsRepository {

    fun getUserId(): String?

    fun init(isVod: Boolean, startTimestamp: Long?, screenId: String?)

    fun snooze()

    fun unSnooze()

    fun getBuff(): BuffCompiled<*, *, *, *>?

    fun newBuffNotification(): StateFlow<BuffCompiled<*, *, *, *>?>

    fun setNewBuffListener(onNewBuff: () -> Unit)

    /**
     * The callback receives a count of buffs as an Int, not the buffs themselves.
     */
    fun setMissedBuffsListener(onMissedBuff: (buffs: Int) -> Unit)

    fun setVideoProgress(millis: Long)

    fun setTimeSync(millis: Long)

    fun syncTime(millis: Long)

    suspend fun forwardBuff(buff: BuffCompiled<*, *, *, *>)

    suspend fun getStreamSummary(): DataResult<StreamSummaryResponse>

    suspend fun observeStreamConfig()

    suspend fun observeUserSettings()

    fun release()

    suspend fun getLiveStatsOfVoteable(
        gameId: String,
        voteableId: String,
    ): DataResult<VoteableEngagementResponse>

    /**
     * Returns Kotlin's Result rather than DataResult, so failures are read through Result's own
     * API, such as onFailure or getOrElse.
     */
    suspend fun sendAnswer(
        buffMetadata: BuffMetadata,
        answerId: String,
        timeBuffDisplayed: Long,
    ): Result<VoteResponseWrapper>

}
