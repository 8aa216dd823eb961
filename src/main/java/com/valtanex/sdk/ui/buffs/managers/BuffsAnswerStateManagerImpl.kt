/*
 * Keeps the answer state of the buff on screen: the picked option, how many picks were made, and
 * the option list with selection or live-vote state applied. onBuffShow must run first, so that
 * selectAnswer and showLiveAnswers have options to start from. Both of those rebuild the list and
 * push it to the display manager. The first pick of a buff also tells the timer and display
 * managers and starts sending the answer.
 */
package com.valtanex.sdk.ui.buffs.managers

import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.ui.buffs.data.AnswerState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.BuffAnswerNotResolvedState
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.buffs.data.asPollOption
import com.valtanex.sdk.ui.buffs.data.isPollQuestion
import com.valtanex.sdk.ui.buffs.data.withAnswerState
import com.valtanex.sdk.ui.buffs.data.withSelectionState
import com.valtanex.sdk.ui.buffs.data.withVoteResult
import org.koin.core.component.KoinComponent

class BuffsAnswerStateManagerImpl(
    private val displayStateManager: BuffsDisplayStateManager,
    private val timerStateManager: BuffsTimerStateManager,
) : BuffsAnswerStateManager, KoinComponent {
    companion object {
        /**
         * Delay in seconds before a pick with disableAnswer is sent; BuffsTimerStateManagerImpl
         * converts it with TimeUnit.SECONDS, so 2 means 2000 ms.
         */
        private const val LIVE_ANSWER_TIMEOUT = 2L
    }

    override var selectedAnswer: BuffAnswerCompiled? = null
    override var selectionCount: Int = 0
    override var liveModeEnabled: Boolean = false
    private var pollLive = false
    private var currentBuff: BuffCompiled<*, *, *, *>? = null

    /**
     * Canonical in-memory list of options for the *current* buff with UI state applied.
     * Updated whenever the user selects an answer or when live votes arrive.
     */
    private var answeredOptions: List<BuffAnswerCompiled>? = null

    override fun onBuffClosed(disabledAnswers: Boolean) {
    }

    override fun onBuffShow(state: BuffCompiled<*, *, *, *>) {
        currentBuff = state
        // Live poll behaviour applies only when live mode is on and the buff is a poll.
        // liveModeEnabled is read here, so it must be set before the buff is shown.
        pollLive = liveModeEnabled && state.isPollQuestion
    }

    override fun onCleared() {
    }

    override fun selectAnswer(
        answerId: String,
        disableAnswer: Boolean,
        isAudienceView: Boolean,
    ) {
        // Picking the already selected option again does nothing, so the count and the timers are
        // not triggered twice.
        if (selectedAnswer?.content?.answerId == answerId) return

        // Later picks build on the last list so earlier UI state carries over. With no list and no
        // buff the result stays null, and null is pushed to the display.
        val base = answeredOptions ?: currentBuff?.compiledOptions()

        // An unresolved option gets one of three states: the picked one becomes SELECTED, a poll
        // option that was SELECTED becomes NOT_SELECTED, and any other has its selection cleared.
        // Options with any other result are kept unchanged.
        answeredOptions =
            base?.map { answer ->
                when (answer.result) {
                    is AnswerState.NotResolved -> {
                        when {
                            answer.content?.answerId == answerId -> {
                                // These side effects run inside map, once for each option whose id
                                // matches.
                                saveNewAnswer(answer, disableAnswer)
                                incrementSelectionCount()
                                answer.withAnswerState(BuffAnswerNotResolvedState.SELECTED, pollLive, isAudienceView)
                            }
                            answer.asPollOption()?.answerState == BuffAnswerNotResolvedState.SELECTED -> {
                                answer.withAnswerState(BuffAnswerNotResolvedState.NOT_SELECTED, pollLive, isAudienceView)
                            }
                            else -> {
                                answer.withSelectionState(false, pollLive)
                            }
                        }
                    }
                    else -> answer
                }
            }

        displayStateManager.updateAnswers(answeredOptions)
    }

    override fun clearAnswerData() {
        selectedAnswer = null
        selectionCount = 0
        answeredOptions = null
        // liveModeEnabled and pollLive are left as they are; the next onBuffShow sets pollLive
        // again.
        currentBuff = null
    }

    override fun showLiveAnswers(engagementResponse: VoteableEngagementResponse) {
        val base = answeredOptions ?: currentBuff?.compiledOptions()

        // Vote results are applied to the current list, so they build on whatever selection state
        // it already holds.
        answeredOptions = base?.map { answer -> answer.withVoteResult(engagementResponse) }
        displayStateManager.updateAnswers(answeredOptions)
    }

    private fun saveNewAnswer(
        answer: BuffAnswerCompiled,
        disableAnswer: Boolean,
    ) {
        // Only the first pick of a buff starts the flow; a changed pick just replaces
        // selectedAnswer. With disableAnswer the answer is sent after LIVE_ANSWER_TIMEOUT;
        // otherwise a delay of 0 makes the timer manager send it at once.
        val didNotSelectBefore = selectedAnswer == null
        selectedAnswer = answer

        if (didNotSelectBefore) {
            timerStateManager.onAnswerSelected(pollLive)
            displayStateManager.onAnswerSelected(pollLive)
            timerStateManager.startAnswerTimer(if (disableAnswer) LIVE_ANSWER_TIMEOUT else 0L)
        }
    }

    private fun incrementSelectionCount() {
        selectionCount += 1
    }
}
