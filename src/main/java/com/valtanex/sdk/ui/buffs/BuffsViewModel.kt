/*
 * Runs one buff at a time on screen. New buffs from the repository are shown at once or queued,
 * depending on the display state. Timers start on show, answer selections are kept and sent, and
 * analytics are recorded when the buff closes. The timer manager calls back into this view model
 * through the private resolver, which initialize registers first. Per-buff fields such as
 * currentBuff, answerSent, selectedAnswerId and linkOpened are shared by the show, select, send
 * and close paths, and resetBuffState clears most of them after each close.
 */
package com.valtanex.sdk.ui.buffs

import android.content.Context
import base.BaseViewModel
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.UrlOpener
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.isAnnouncement
import com.valtanex.sdk.common.extensions.isQuestion
import com.valtanex.sdk.data.api.models.voteable.isGrid
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.data.repositories.buffs.BuffsRepository
import com.valtanex.sdk.data.repositories.clientconfig.ClientConfigRepository
import com.valtanex.sdk.data.repositories.config.ConfigRepository
import com.valtanex.sdk.data.repositories.media.MediaRepository
import com.valtanex.sdk.data.repositories.score.ScoreRepository
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import com.valtanex.sdk.di.StreamScope
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.buffs.BuffDisplayState
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffType
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.valtanex.sdk.ui.buffs.data.isPollQuestion
import com.valtanex.sdk.ui.buffs.managers.BuffsAnswerStateManager
import com.valtanex.sdk.ui.buffs.managers.BuffsDisplayStateManager
import com.valtanex.sdk.ui.buffs.managers.BuffsStateResolver
import com.valtanex.sdk.ui.buffs.managers.BuffsTimerStateManager
import com.valtanex.sdk.ui.buffs.managers.BuffsTimerStateManagerImpl
import com.valtanex.sdk.ui.config.onboarding.OnboardingProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Internal members can be reached by the package-level helpers that get this instance, such as the
 * collectors, LiveStatsLoader and the top-level sendSelectedAnswer.
 */
internal class BuffsViewModel(
    internal val streamScope: StreamScope,
    internal val buffsRepository: BuffsRepository,
    private val scoreRepository: ScoreRepository,
    private val accountRepository: AccountRepository,
    private val workDispatcher: CoroutineDispatcher,
    private val analytics: Analytics,
    private val mediaRepository: MediaRepository,
    private val screenRepository: ScreenRepository,
    private val clientConfigRepository: ClientConfigRepository,
    private val onboardingProvider: OnboardingProvider,
    internal val answerStateManager: BuffsAnswerStateManager,
    private val displayStateManager: BuffsDisplayStateManager,
    internal val timerStateManager: BuffsTimerStateManager,
    private val userDataStore: UserDataStore,
    internal val configRepository: ConfigRepository,
) : BaseViewModel() {

    /**
     * Callbacks that the timer manager calls once setResolver has registered them. Each one
     * forwards to a view model method, so timer events show, send or close buffs through the same
     * paths as user actions.
     */
    private val buffStateResolver = object : BuffsStateResolver {
        override fun showPendingBuff() = showNextBuff()

        override fun showBuff(buff: BuffCompiled<*, *, *, *>) {
            answerStateManager.onBuffShow(buff)
            displayStateManager.onBuffShow(buff)
            shownBuff = buff
            // trackBuff subtracts this from the close time to get the visible seconds.
            shownAtMillis =
                System.currentTimeMillis()
        }

        override fun sendAnswer() = sendSelectedAnswer()

        // The first argument is always false, so a resolver-driven hide is never tracked as a user
        // or timeout close.
        override fun hideBuff(
            isAnsweredBigScreen: Boolean,
            bonusPoints: Int?,
            shouldSendAnswer: Boolean,
            closeTimerMs: Int
        ) =
            closeBuff(
                false,
                isAnsweredBigScreen,
                bonusPoints,
                shouldSendAnswer,
                closeTimerMs
            )

        override fun displayLiveStats() {
            // True only when showBuff found live stats enabled and the current buff is a poll
            // question.
            if (!showingLiveStats) return
            currentBuff?.let {
                scope.launch {
                    LiveStatsLoader(this@BuffsViewModel, it).load()
                }
            }
        }
    }

    /**
     * Set only by the resolver's showBuff. Unlike currentBuff, it is not cleared by
     * resetBuffState.
     */
    var shownBuff: BuffCompiled<*, *, *, *>? = null

    private var previousBuff: BuffCompiled<*, *, *, *>? = null

    /**
     * Holds a slider answer until closeBuff or the debounced slider collector applies it.
     */
    internal var selectedAnswerId: String? = null
    private var currentBuff: BuffCompiled<*, *, *, *>? = null

    /**
     * Reset on each showBuff and reported to analytics as didUserClickLink.
     */
    private var linkOpened = false
    internal var timeoutEnabled: Boolean = false
    internal var liveStatsEnabled: Boolean = false
    private var showingLiveStats: Boolean = false

    private val buffDisplayState = displayStateManager.buffDisplayState

    val displayState = displayStateManager.displayState

    val showQrState = timerStateManager.showQrState

    val timerValue = timerStateManager.timerValue

    /**
     * Guards against sending more than once per buff. resetBuffState clears it after each close.
     */
    internal var answerSent = false

    internal var shownAtMillis: Long = 0

    private var onboardingId: String? = null

    fun openUrl(url: String, context: Context) {
        linkOpened = true
        UrlOpener.openUrl(context, url)
    }

    /**
     * Does not touch shownBuff, selectedAnswerId or onboardingId. closeBuff clears
     * selectedAnswerId itself.
     */
    private fun resetBuffState() {
        currentBuff = null
        answerSent = false
        answerStateManager.clearAnswerData()
    }

    fun closeBuff(
        isAnsweredByTimeout: Boolean = false,
        isAnsweredBigScreen: Boolean = false,
        bonusPoints: Int? = null,
        shouldSendAnswer: Boolean = true,
        closeTimerMs: Int = -1
    ) {
        AppLog.log("Closing buff $isAnsweredByTimeout $isAnsweredBigScreen $bonusPoints $shouldSendAnswer $closeTimerMs")
        // A pending slider answer is applied before tracking and sending, so the answer manager
        // holds it by then.
        selectedAnswerId?.let { selectAnswer(it) }
        selectedAnswerId = null
        trackBuff(
            isAnsweredByTimeout = isAnsweredByTimeout,
            score = bonusPoints,
            closeTimerMs = closeTimerMs
        )
        previousBuff = shownBuff
        // The isAnsweredByTimeout flag is passed as byUser, so both managers treat a timeout
        // close as answered.
        displayStateManager.onBuffClosed(byUser = isAnsweredByTimeout)
        timerStateManager.onBuffClosed(byUser = isAnsweredByTimeout)
        // Onboarding buffs go to onboarding instead of sending an answer, even when
        // shouldSendAnswer is true.
        if (onboardingId != null) {
            performOnboarding()
        } else if (shouldSendAnswer) {
            sendSelectedAnswer()
        }
        // Must come after sendSelectedAnswer, which returns without sending when currentBuff is
        // null. The launched send works on values it captured earlier, so this reset does not
        // affect it.
        resetBuffState()
        timerStateManager.startCloseTimer()
    }

    private fun showNextBuff() {
        // getBuff may give null. showBuff then only resets the display state.
        showBuff(buff = buffsRepository.getBuff())
    }

    /**
     * Runs only for users who need onboarding. The empty catch swallows any error from the
     * welcome-buff flow.
     */
    fun loadInitialBuff() {
        scope.launch {
            val isOnboarding = onboardingProvider.checkIfUserNeedsOnboarding(
                userId = buffsRepository.getUserId(),
                streamId = streamScope.streamId
            )
            if (!isOnboarding) {
                return@launch
            }
            showNextBuff()
            onboardingProvider
                .getWelcomeBuff()
                .catch { }
                .collect(WelcomeBuffCollector(this@BuffsViewModel))
        }
    }

    private suspend fun fetchUserProfile() {
        withContext(workDispatcher) { accountRepository.requestAccount(force = false) }
    }

    /**
     * setResolver runs synchronously before any timer can start. The new-buff listener is set
     * before init, so buffs that arrive during init go through handleDisplayState. Each observer
     * gets its own coroutine because collect suspends.
     */
    fun initialize(userSynced: Boolean, userId: Long?, userToken: String?) {
        timerStateManager.setResolver(resolver = buffStateResolver)
        scope.launch {
            displayStateManager.resetBuffState()
            buffsRepository.setNewBuffListener { handleDisplayState() }
            buffsRepository.init(userSynced, userId, userToken)
        }
        loadInitialBuff()
        scope.launch { fetchUserProfile() }
        scope.launch { buffsRepository.observeUserSettings() }
        scope.launch { buffsRepository.observeStreamConfig() }
        scope.launch { mediaRepository.observeUserSettings() }
        scope.launch { mediaRepository.observeMediaConfig() }
        scope.launch {
            // Empty ids are dropped. After the slider stays still for CLOSE_TIMER_MS, the last id
            // is selected, and the pending id is cleared so closeBuff does not select it again.
            timerStateManager
                .sliderAnswerTimer
                .filter { it.isNotEmpty() }
                .debounce(BuffsTimerStateManagerImpl.CLOSE_TIMER_MS)
                .collect { answerId ->
                    selectAnswer(answerId)
                    selectedAnswerId = null
                }
        }
        scope.launch {
            userDataStore.loadUserData()
                .catch { }
                .collect(AuthUserCollector(this@BuffsViewModel))
        }
        // The QR flow needs TV mode and a positive qrCodeTime. If the screen lookup fails, no TV
        // config is observed.
        if (BuffSdk.isTvMode && BuffSdk.qrCodeTime > 0) {
            scope.launch {
                val result = screenRepository.getScreenData(streamId = streamScope.streamId)
                if (result is DataResult.Success) {
                    observeTvConfigForUrl(result.data.screenId)
                }
            }
        }
        scope.launch {
            // Collecting keeps the load running. The emitted values are discarded.
            clientConfigRepository.store.loadSdkConfig().collect { }
        }
        scope.launch {
            configRepository.store.loadStreamConfig()
                .catch { }
                .collect(StreamConfigCollector(this@BuffsViewModel))
        }
    }

    private suspend fun observeTvConfigForUrl(screenId: String) {
        clientConfigRepository.store.loadTvConfig()
            .collect(TvConfigCollector(this, screenId))
    }

    /**
     * READY shows the next buff at once. DISPLAYING tells the manager that one is queued. Any
     * other state leaves the buff in the repository until the resolver's showPendingBuff pulls it.
     */
    fun handleDisplayState() {
        val buffDisplayValue = buffDisplayState.value
        AppLog.log("Handling buff display state: $buffDisplayValue")
        when (buffDisplayValue) {
            BuffDisplayState.READY -> showNextBuff()
            BuffDisplayState.DISPLAYING -> displayStateManager.onBuffEnqueue()
            BuffDisplayState.DISPLAYING_WITH_QUEUE -> Unit
            else -> Unit
        }
    }

    /**
     * Uses the onboardingId stored by the last showBuff, which resetBuffState does not clear.
     */
    fun performOnboarding() {
        scope.launch {
            onboardingProvider.performOnboard(
                streamScope.streamId,
                buffsRepository.getUserId(),
                onboardingId
            )
        }
    }


    fun playMedia() = mediaRepository.play()

    fun selectAnswer(answerId: String, shouldValidate: Boolean = true) {
        // A grid layout marks the selection as isAnswerSelectedFromTalking. With no current buff
        // this is false.
        val isAnswerSelectedFromTalking =
            currentBuff?.attributes?.layout?.isGrid() == true
        answerStateManager.selectAnswer(
            answerId,
            shouldValidate,
            isAnswerSelectedFromTalking
        )
    }

    fun selectAnswerById(answerId: String) {
        selectAnswer(answerId)
    }

    /**
     * Does not select right away. It feeds the slider timer and keeps the id pending.
     */
    fun selectSliderAnswer(answerId: String) {
        timerStateManager.onSliderAnswerSelected(answerId)
        selectedAnswerId = answerId
    }

    /**
     * Does nothing if an answer was already sent, there is no current buff, or nothing is
     * selected. In those cases answerSent stays false.
     */
    private fun sendSelectedAnswer() {
        if (answerSent) return
        currentBuff?.let { currentBuff ->
            answerStateManager.selectedAnswer?.let { selectedAnswer ->
                // Set before the launch: a second call finds it at once, and no late set undoes
                // the clearing in resetBuffState for the next buff.
                answerSent = true
                // Runs on workDispatcher with the buff and answer captured here, so a later reset
                // cannot change what is sent.
                scope.launch(workDispatcher) {
                    com.valtanex.sdk.ui.buffs.sendSelectedAnswer(currentBuff, this@BuffsViewModel, selectedAnswer)
                }
            }
        }
    }

    fun syncTime(serverTimeOffset: Long) {
        buffsRepository.setTimeSync(serverTimeOffset)
    }

    fun reportVideoProgress(videoTimeSeconds: Long) {
        buffsRepository.setVideoProgress(videoTimeSeconds)
    }

    fun showBuff(buff: BuffCompiled<*, *, *, *>?, onboardId: String? = null) {
        // Expired quizzes and votes are not shown
        if ((buff == null) || (buff.metadata.buffStatus == BuffStatus.EXPIRED_REPORT &&
                (buff.metadata.buffType == BuffType.QUIZ || buff.metadata.buffType == BuffType.POPULAR_VOTE))
        ) {
            // Resetting lets the next queued buff be shown, even though this one was skipped.
            displayStateManager.resetBuffState()
            AppLog.log(
                "Cant show buff $buff ${buff?.metadata?.buffStatus} ${buff?.metadata?.buffType}"
            )
            return
        }

        AppLog.log("Showing buff...")
        linkOpened = false
        // Null for normal buffs, which makes closeBuff send the answer instead of onboarding.
        this.onboardingId = onboardId

        playMedia()
        displayStateManager.onBuffCreate()
        currentBuff = buff
        showingLiveStats = liveStatsEnabled && buff.isPollQuestion

        // The timer starts in a coroutine. In TV mode the buff is also forwarded by the
        // repository.
        scope.launch {
            timerStateManager.startBuffTimer(buff)
            if (BuffSdk.isTvMode) buffsRepository.forwardBuff(buff)
        }
    }

    fun startQrTimer(displayTimeSeconds: Int) {
        timerStateManager.startQrDisplayTimer(displayTimeSeconds)
    }

    /**
     * Does nothing without a current buff, and buffs that are neither questions nor announcements
     * are not tracked. Visible time is truncated to seconds: shown at 10000 ms and closed at 25900
     * ms gives 15.
     */
    private fun trackBuff(
        isAnsweredByTimeout: Boolean = false,
        score: Int? = null,
        closeTimerMs: Int
    ) {
        currentBuff?.let {
            val videoTimeSeconds =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - shownAtMillis)
            if (it.isQuestion()) {
                analytics.trackBuff(
                    buff = it,
                    answerStateManager.selectedAnswer == null && !isAnsweredByTimeout,
                    didUserClose = isAnsweredByTimeout,
                    visibleTime = videoTimeSeconds,
                    errorCode = score,
                    isLoggedIn = timeoutEnabled,
                    votedInSeconds = closeTimerMs
                )
            } else if (it.isAnnouncement()) {
                analytics.trackAnnouncement(
                    buff = it,
                    didUserClose = isAnsweredByTimeout,
                    didUserClickLink = linkOpened,
                    visibleTime = videoTimeSeconds
                )
            }
        }
    }

    /**
     * Bonus points go to the display state first, then the idle timer starts. A null
     * questionCloseSeconds is passed on unchanged.
     */
    fun applyBonusPoints(
        bonusPoints: Int?,
        questionCloseSeconds: Int? = null
    ) {
        displayStateManager.onBonusPointsReceived(bonusPoints)
        timerStateManager.startIdleTimer(questionCloseSeconds)
    }

    override fun onCleared() {
        // Timers and repository resources are released before the base class clears the scope.
        timerStateManager.onCleared()
        mediaRepository.release()
        buffsRepository.release()
        super.onCleared()
    }
}
