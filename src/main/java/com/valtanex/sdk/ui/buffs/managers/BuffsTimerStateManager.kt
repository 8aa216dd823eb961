/*
 * Declares the timer contract for a buff: question, answer, live-stats, idle, close and QR-display
 * timers. Their output is exposed as a slider-answer StateFlow and as LiveData of timer values and
 * QR UI data. setResolver accepts a nullable BuffsStateResolver.
 */
package com.valtanex.sdk.ui.buffs.managers

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.ui.buffs.QrUiData
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for managing timer-related states and operations related to buffs.
 */
interface BuffsTimerStateManager : BuffsStateManager {

    val sliderAnswerTimer: StateFlow<String>

    val timerValue: LiveData<Pair<Int, Int>>

    val showQrState: LiveData<QrUiData>


    fun onAnswerSelected(isLive: Boolean)

    fun onSliderAnswerSelected(answerId: String)

    /**
     * The BuffSdk.qrCodeTime default is read anew on each call that omits time.
     */
    fun startQrDisplayTimer(time: Int = BuffSdk.qrCodeTime)

    fun setQuestionTimer(timeToDisplay: Int)

    fun startAnswerTimer(seconds: Long)

    fun setResolver(resolver: BuffsStateResolver?)

    fun startLiveStatsTimer()

    fun startIdleTimer(errorCode: Int?)

    fun startCloseTimer()

    fun setQrData(bitmap: Bitmap, taglines: List<String>)

    /**
     * BuffsAnswerStateManager declares the same var, so a class implementing both holds a single
     * liveModeEnabled.
     */
    var liveModeEnabled: Boolean

    /**
     * As a suspend function, this can only be called from a coroutine or another suspend function.
     */
    suspend fun startBuffTimer(buffCompiled: BuffCompiled<*, *, *, *>)

}
