/*
 * Submits the selected buff answer and reports the outcome to the view model on the main thread.
 * Welcome buffs skip the repository and apply null points. Failures apply null points plus the
 * HTTP code, if any. Successes apply bonus points and start the live stats timer.
 */
package com.valtanex.sdk.ui.buffs

import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.buffs.managers.BuffsTimerStateManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun sendSelectedAnswer(
    compiled: BuffCompiled<*, *, *, *>,
    viewModel: BuffsViewModel,
    answer: BuffAnswerCompiled
) {
    // Welcome buffs are not sent to the repository
    if (compiled.metadata.isWelcomeBuff) {
        withContext(Dispatchers.Main) { viewModel.applyBonusPoints(null) }
        return
    }
    val repo = viewModel.buffsRepository
    // The last argument is shownAtMillis plus CLOSE_TIMER_MS.
    val voteResult = repo.sendAnswer(
        compiled.metadata,
        answer.content.answerId,
        viewModel.shownAtMillis + BuffsTimerStateManagerImpl.CLOSE_TIMER_MS
    )

    voteResult.onFailure { err ->
        val httpCode = (err as? HttpException)?.code()
        withContext(Dispatchers.Main) { viewModel.applyBonusPoints(null, httpCode) }
    }.onSuccess { vote ->
        val stream = viewModel.configRepository.getStreamConfig().getOrNull()
        // A missing stream config or a false flag yields null points.
        val gamePoints = if (stream?.config?.allowGamePoints == true) vote.vote.bonusPoints else null
        withContext(Dispatchers.Main) {
            viewModel.applyBonusPoints(gamePoints)
            viewModel.timerStateManager.startLiveStatsTimer()
        }
    }
}
