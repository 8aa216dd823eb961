/*
 * Declares the display contract for a buff as it is created, enqueued, shown, answered, awarded
 * bonus points and reset. The UI observes the results through two streams: displayState is an
 * ObserverTrackingLiveData, while buffDisplayState is plain read-only LiveData.
 */
package com.valtanex.sdk.ui.buffs.managers

import androidx.lifecycle.LiveData
import com.valtanex.sdk.common.ObserverTrackingLiveData
import com.valtanex.sdk.models.buffs.BuffDisplayState
import com.valtanex.sdk.models.buffs.DisplayState
import com.valtanex.sdk.ui.buffs.data.BuffAnswerCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

/**
 * Interface for managing the display and visibility state of buffs and related UI components.
 */
interface BuffsDisplayStateManager : BuffsStateManager {

    fun onBuffCreate()
    fun onBuffEnqueue()
    fun onBuffShow(state: BuffCompiled<*, *, *, *>)
    fun updateAnswers(answers: List<BuffAnswerCompiled>?)
    fun resetBuffState()
    fun onAnswerSelected(isLive: Boolean)
    /**
     * bonusPoints is nullable, so implementations are called even when no points value exists.
     */
    fun onBonusPointsReceived(bonusPoints: Int?)

    val displayState: ObserverTrackingLiveData<DisplayState>

    val buffDisplayState: LiveData<BuffDisplayState>

}
