/*
 * Runs a buff's countdowns on Android CountDownTimer: the question countdown, the answer-sending
 * delay, the idle and close delays, repeated live stats, and the QR show/hide cycle. Results go
 * out through the resolver (show, hide, send answer, live stats) and through timerValue,
 * showQrState and sliderAnswerTimer for the UI. setResolver must be called first, or the timer
 * callbacks do nothing. startBuffTimer begins a buff, onAnswerSelected records when the user
 * answered, and onBuffClosed or onCleared cancel timers. answerSelected, lastAnswerValue and
 * currentBuffTimeMs are shared by these calls and reset together with the question countdown.
 */
package com.valtanex.sdk.ui.buffs.managers

import android.graphics.Bitmap
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.AppConstants
import com.valtanex.sdk.models.buffs.BuffDisplayState
import com.valtanex.sdk.ui.buffs.QrUiData
import com.valtanex.sdk.ui.buffs.data.AnnouncementBuffCompiled
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.buffs.data.isPollQuestion
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import java.util.concurrent.TimeUnit

class BuffsTimerStateManagerImpl(
    private val displayStateManager: BuffsDisplayStateManager,
) : BuffsTimerStateManager, KoinComponent {
    companion object {
        const val EMPTY = ""

        private val TICK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1)
        val CLOSE_TIMER_MS = TimeUnit.SECONDS.toMillis(2)
        /**
         * Delay used by startIdleTimer before the buff is hidden.
         */
        private val IDLE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3)
    }

    private var buffTimer: CountDownTimer? = null
    private var answerTimer: CountDownTimer? = null
    private var idleTimer: CountDownTimer? = null
    private var closeTimer: CountDownTimer? = null
    private var qrDisplayTimer: CountDownTimer? = null
    private var qrRefreshTimer: CountDownTimer? = null
    private var liveStatsTimer: CountDownTimer? = null

    private var resolver: BuffsStateResolver? = null

    private val mutableSliderAnswerTimer = MutableStateFlow(EMPTY)
    /**
     * First is the remaining seconds shown; second is the elapsed progress from 0 to 100.
     */
    private val mutableTimerValue = MutableLiveData<Pair<Int, Int>>()
    private val showQrValue = MutableLiveData<QrUiData>()

    /**
     * Passed to every hideBuff call. It is set when a timed, non-announcement buff runs out and
     * cleared by startCloseTimer.
     */
    var closeArmed = false
    private var qrBitmap: Bitmap? = null
    private var liveTimerEnabled = false

    private var qrTaglines: List<String> = emptyList()
    private var liveStatsTimerActive = false

    private var answerSelected = false
    /**
     * Seconds from the buff start to the answer, or -1 when there is none.
     */
    private var lastAnswerValue: Long = -1
    /**
     * Length of the running question countdown in ms, or -1 when none runs.
     */
    private var currentBuffTimeMs = -1L

    override var liveModeEnabled: Boolean = false

    override val showQrState: LiveData<QrUiData> = showQrValue

    override val sliderAnswerTimer: StateFlow<String> = mutableSliderAnswerTimer

    override val timerValue: LiveData<Pair<Int, Int>> = mutableTimerValue

    override fun onAnswerSelected(isLiveEnabled: Boolean) {
        answerSelected = true
        val remainingTime = mutableTimerValue.value
        // Elapsed seconds are the full length minus the seconds shown: a 10 s buff showing 7 gives
        // 3. The value stays -1 if no timer value was ever set.
        lastAnswerValue =
            if (remainingTime != null) (currentBuffTimeMs / 1000) - remainingTime.first.toLong() else -1
        // Outside live polls the countdown stops on answer. resetBuffTimer clears lastAnswerValue,
        // so the value is saved and restored around the call. The cancelled countdown's onFinish,
        // with its hideBuff call, then never runs for this buff.
        if (!isLiveEnabled) {
            val answerValue = lastAnswerValue
            resetBuffTimer()
            lastAnswerValue = answerValue
        }
    }

    override fun onBuffClosed(disabledAnswers: Boolean) {
        resetBuffTimer()
        cancelAnswerTimer()
        cancelLiveStatsTimer()
    }

    override fun onCleared() {
        resetBuffTimer()
        cancelAnswerTimer()
        cancelCloseTimer()
        cancelIdleTimer()
        cancelQrTimers()
        cancelLiveStatsTimer()
    }

    override fun onSliderAnswerSelected(answerId: String) {
        // Only publishes the id; StateFlow drops a value equal to the current one.
        mutableSliderAnswerTimer.value = answerId
    }

    override fun setQrData(
        bitmap: Bitmap,
        taglines: List<String>,
    ) {
        qrBitmap = bitmap
        qrTaglines = taglines
        startQrDisplayTimer()
    }

    override fun setQuestionTimer(timeToDisplay: Int) {
        mutableTimerValue.value = Pair(timeToDisplay, 0)
    }

    override fun setResolver(resolver: BuffsStateResolver?) {
        this.resolver = resolver
    }

    override fun startAnswerTimer(delay: Long) {
        // A delay of 0 sends the answer at once. Any other delay is in seconds, and the answer is
        // sent when that countdown ends.
        if (delay == 0L) {
            resolver?.sendAnswer()
        } else {
            answerTimer =
                object : CountDownTimer(TimeUnit.SECONDS.toMillis(delay), TICK_INTERVAL_MS) {
                    override fun onTick(millisUntilFinished: Long) {
                        // no-op
                    }

                    override fun onFinish() {
                        resolver?.sendAnswer()
                    }
                }.start()
        }
    }

    override suspend fun startBuffTimer(buffState: BuffCompiled<*, *, *, *>) {
        // With a visible timer, the start value is shown first and the reveal animation, whose
        // length depends on the option count, is waited out before counting. Without a timer the
        // buff is shown and counting starts at once.
        if (buffState.attributes.showTimer) {
            setQuestionTimer(buffState.timeToDisplay())
            resolver?.showBuff(buffState)
            val delay = AppConstants.AnimationTiming.calculateLongDelay(buffState.optionsCount())
            delay(delay)
        } else {
            resolver?.showBuff(buffState)
        }
        liveTimerEnabled = liveModeEnabled && buffState.isPollQuestion
        // Any countdown from a previous buff is cancelled before the new one starts.
        // lastAnswerValue is cleared here too, because resetBuffTimer returns early when no
        // countdown exists.
        resetBuffTimer()
        lastAnswerValue = -1

        currentBuffTimeMs = computeDurationMs(buffState)
        val timeToDisplay = currentBuffTimeMs

        buffTimer =
            object : CountDownTimer(timeToDisplay, TICK_INTERVAL_MS) {
                override fun onTick(millisUntilFinished: Long) {
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)

                    // Timer updates stop once an answer is picked, except in live polls, where the
                    // countdown keeps showing.
                    if (buffState.attributes.showTimer && (!answerSelected || liveTimerEnabled)) {
                        val maxTimerValue = 100f
                        val timer = seconds.toInt()
                        // Progress is the elapsed share: with 10 s in total and 7400 ms left,
                        // seconds is 7 and progress is 100 - 70 = 30.
                        val progress = (maxTimerValue - seconds.toFloat() / buffState.timeToDisplay() * maxTimerValue).toInt()
                        mutableTimerValue.value = Pair(timer, progress)
                    }

                    if (liveTimerEnabled) {
                        // Live stats start once half the time has passed, for example at 15 s left
                        // of 30 s; the flag keeps this to one start.
                        val halfTimeMs = currentBuffTimeMs / 2
                        if (millisUntilFinished <= halfTimeMs && !liveStatsTimerActive) {
                            startLiveStatsTimer()
                        }
                    }
                }

                override fun onFinish() {
                    // The final value shows zero seconds and full progress.
                    mutableTimerValue.value = Pair(0, 100)
                    if (buffState.attributes.showTimer && buffState !is AnnouncementBuffCompiled) {
                        closeArmed = true
                    }
                    // The question ran out, so hideBuff gets no channel and true. The per-buff
                    // state is then reset for the next buff.
                    resolver?.hideBuff(closeArmed, null, true, lastAnswerValue.toInt())
                    answerSelected = false
                    currentBuffTimeMs = -1
                    lastAnswerValue = -1
                }
            }.start()
    }

    override fun startCloseTimer() {
        // Cleared so that later hideBuff calls pass false until a countdown arms it again.
        closeArmed = false

        // Kept in the answer timer slot, so cancelAnswerTimer() also stops it.
        answerTimer =
            object : CountDownTimer(CLOSE_TIMER_MS, TICK_INTERVAL_MS) {
                override fun onTick(millisUntilFinished: Long) {
                    // no-op
                }

                override fun onFinish() {
                    // After CLOSE_TIMER_MS the next queued buff is shown if the display is
                    // DISPLAYING_WITH_QUEUE; otherwise the display state is reset.
                    val isBuffDisplayedWithQueue =
                        displayStateManager.buffDisplayState.value == BuffDisplayState.DISPLAYING_WITH_QUEUE
                    if (isBuffDisplayedWithQueue) {
                        resolver?.showPendingBuff()
                    } else {
                        displayStateManager.resetBuffState()
                    }
                }
            }.start()
    }

    override fun startIdleTimer(channelId: Int?) {
        // Live polls get no idle timer. Otherwise, after IDLE_TIMEOUT_MS the buff is hidden with
        // the given channel and false.
        if (!liveTimerEnabled) {
            idleTimer =
                object : CountDownTimer(IDLE_TIMEOUT_MS, TICK_INTERVAL_MS) {
                    override fun onTick(millisUntilFinished: Long) {
                        // no-op
                    }

                    override fun onFinish() {
                        resolver?.hideBuff(closeArmed, channelId, false, lastAnswerValue.toInt())
                    }
                }.start()
        }
    }

    override fun startLiveStatsTimer() {
        // The flag stops a second stats timer from starting; it is cleared in onFinish and by
        // cancelLiveStatsTimer.
        if (liveStatsTimerActive) return

        liveStatsTimerActive = true
        val statsDurationMs = TimeUnit.SECONDS.toMillis(Long.MAX_VALUE)

        liveStatsTimer =
            object : CountDownTimer(statsDurationMs, CLOSE_TIMER_MS) {
                override fun onTick(millisUntilFinished: Long) {
                    resolver?.displayLiveStats()
                }

                override fun onFinish() {
                    liveStatsTimerActive = false
                }
            }.start()
        // Stats are shown once right away instead of waiting for the first tick.
        resolver?.displayLiveStats()
    }

    override fun startQrDisplayTimer(duration: Int) {
        // A restart cancels any running display or refresh countdown, so only one QR cycle runs.
        cancelQrTimers()
        emitQrState(true)

        qrDisplayTimer =
            object : CountDownTimer(TimeUnit.SECONDS.toMillis(duration.toLong()), TICK_INTERVAL_MS) {
                override fun onTick(millisUntilFinished: Long) {
                    // no-op
                }

                override fun onFinish() {
                    // With a positive BuffSdk.qrCodeFrequency the code is hidden for that many
                    // seconds and then shown again, repeating. Otherwise it stays hidden until
                    // startQrDisplayTimer runs again.
                    if (BuffSdk.qrCodeFrequency > 0) {
                        startQrRefreshTimer()
                    } else {
                        emitQrState(false)
                    }
                }
            }.start()
    }

    private fun emitQrState(visible: Boolean) {
        // Nothing is emitted until setQrData has stored a bitmap; postValue lets this run off the
        // main thread.
        qrBitmap?.let { bitmap ->
            showQrValue.postValue(QrUiData(visible, bitmap, qrTaglines))
        }
    }

    private fun cancelAnswerTimer() {
        // The field is cleared before cancelling, so a later call finds nothing to cancel.
        val timer = answerTimer ?: return
        answerTimer = null
        timer.cancel()
    }

    private fun resetBuffTimer() {
        // Cancelling the countdown also clears the per-buff answer state. With no countdown,
        // nothing is reset.
        val timer = buffTimer ?: return
        buffTimer = null
        timer.cancel()
        answerSelected = false
        currentBuffTimeMs = -1
        lastAnswerValue = -1
    }

    private fun cancelCloseTimer() {
        val timer = closeTimer ?: return
        closeTimer = null
        timer.cancel()
    }

    private fun cancelIdleTimer() {
        val timer = idleTimer ?: return
        idleTimer = null
        timer.cancel()
    }

    private fun cancelLiveStatsTimer() {
        // Cleared so that the next live buff can start its stats timer again.
        liveStatsTimer?.cancel()
        liveStatsTimerActive = false
    }

    private fun cancelQrTimers() {
        qrDisplayTimer?.cancel()
        qrRefreshTimer?.cancel()
    }

    /**
     * Converts the buff's seconds to ms: a timeToDisplay of 15 gives 15000.
     */
    private fun computeDurationMs(buffState: BuffCompiled<*, *, *, *>): Long = TimeUnit.SECONDS.toMillis(buffState.timeToDisplay().toLong())

    private fun startQrRefreshTimer() {
        // The code is hidden for the refresh interval; startQrDisplayTimer then shows it again and
        // restarts the cycle.
        emitQrState(false)

        qrRefreshTimer =
            object : CountDownTimer(TimeUnit.SECONDS.toMillis(BuffSdk.qrCodeFrequency.toLong()), TICK_INTERVAL_MS) {
                override fun onTick(millisUntilFinished: Long) {
                    // no-op
                }

                override fun onFinish() {
                    startQrDisplayTimer()
                }
            }.start()
    }
}
