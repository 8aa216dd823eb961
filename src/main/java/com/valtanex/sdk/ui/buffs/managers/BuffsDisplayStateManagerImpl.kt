/*
 * Keeps two LiveData streams: a coarse queue status set by the enqueue, create and reset calls,
 * and a detailed DisplayState that only onBuffShow builds from scratch. Every other DisplayState
 * callback copies the current value, so until onBuffShow has run they leave the state null.
 * Callers must therefore show a buff before closing it, answering it or adding points to it.
 */
package com.valtanex.sdk.ui.buffs.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valtanex.sdk.common.ObserverTrackingLiveData
import com.valtanex.sdk.models.buffs.BuffDisplayState
import com.valtanex.sdk.models.buffs.DisplayState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Implementation of [BuffsDisplayStateManager].
 * This class manages the display states of buffs, tracking both their visibility states and current buff content.
 */
class BuffsDisplayStateManagerImpl : BuffsDisplayStateManager, KoinComponent {

    private val mutableBuffDisplayState = MutableLiveData<BuffDisplayState>()
    override val buffDisplayState: LiveData<BuffDisplayState> get() = mutableBuffDisplayState

    private val mutableDisplayState = ObserverTrackingLiveData<DisplayState>()
    override val displayState: ObserverTrackingLiveData<DisplayState> get() = mutableDisplayState

    override fun onBuffEnqueue() {
        mutableBuffDisplayState.value = BuffDisplayState.DISPLAYING_WITH_QUEUE
    }

    override fun onBuffCreate() {
        mutableBuffDisplayState.value = BuffDisplayState.DISPLAYING
    }

    override fun onBuffShow(state: BuffCompiled<*, *, *, *>) {
        // displayTimer needs both the showTimer attribute and a nonzero timeToDisplay(); for
        // example, showTimer true with timeToDisplay() 0 gives false.
        mutableDisplayState.value =
            DisplayState(
                buffCompiled = state,
                displayTimer = state.attributes.showTimer && state.timeToDisplay() != 0
            )
    }

    override fun onBuffClosed(autoClose: Boolean) {
        // Keeps the previous DisplayState fields, including displayTimer and updatedAnswers, but
        // drops the buff content and any bonus points.
        mutableDisplayState.value = mutableDisplayState.value?.copy(
            buffCompiled = null,
            isClosed = true,
            bonusPoints = null
        )
    }

    override fun onAnswerSelected(closeWithCountdown: Boolean) {
        // The timer is switched on after any answer, whatever closeWithCountdown holds.
        mutableDisplayState.value = mutableDisplayState.value?.copy(displayTimer = true)
    }

    override fun onBonusPointsReceived(bonusPoints: Int?) {
        // Resetting isClosed to false here means bonus points that arrive after onBuffClosed mark
        // the state open again.
        mutableDisplayState.value =
            mutableDisplayState.value?.copy(bonusPoints = bonusPoints, isClosed = false)
    }

    override fun updateAnswers(answers: List<BuffAnswerCompiled>?) {
        mutableDisplayState.value = mutableDisplayState.value?.copy(updatedAnswers = answers)
    }

    override fun resetBuffState() {
        mutableBuffDisplayState.value = BuffDisplayState.READY
    }

    override fun onCleared() {
        // No-op
    }
}
