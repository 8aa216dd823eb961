/*
 * Turns incoming buff events into compiled buffs that a UI pulls one at a time. Live buffs arrive
 * as socket messages on the subscribed channels; each is checked, its full data is fetched from
 * BuffService, and the result is compiled and passed to handleNewBuff. In video mode the whole VOD
 * buff set is loaded up front, and the VOD emitter calls back per buff to fetch stats and votes
 * before handleNewBuff. handleNewBuff routes each buff to the live emitter if one exists, to the
 * snooze queue while snoozed, or to the pending list; newBuffListener is then told to call
 * getBuff. init must run first, because it subscribes the listener and creates the VOD emitter.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.amplitude.api.Amplitude
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.getStatusTime
import com.valtanex.sdk.common.extensions.getStatusTimeSeconds
import com.valtanex.sdk.data.api.models.DataResponse
import com.valtanex.sdk.data.api.models.buff.BuffResponse
import com.valtanex.sdk.data.api.models.buff.BuffVodAnnouncementsListResponse
import com.valtanex.sdk.data.api.models.buff.BuffVodVoteablesListResponse
import com.valtanex.sdk.data.api.models.buff.generateVodBuffs
import com.valtanex.sdk.data.api.models.socket.BuffSocket
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.models.socket.SocketMessage
import com.valtanex.sdk.data.api.models.socket.SocketPayload
import com.valtanex.sdk.data.api.models.socket.SocketPayloadStreamWinner
import com.valtanex.sdk.data.api.models.stream.StreamSummaryResponse
import com.valtanex.sdk.data.api.models.util.asBuffStatus
import com.valtanex.sdk.data.api.models.util.transform
import com.valtanex.sdk.data.api.models.voteable.CastVoteRequest
import com.valtanex.sdk.data.api.models.voteable.VoteResponse
import com.valtanex.sdk.data.api.models.voteable.VoteResponseWrapper
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponse
import com.valtanex.sdk.data.api.models.voteable.VoteableEngagementResponseWrapper
import com.valtanex.sdk.data.api.models.voteable.VotesResponseWrapper
import com.valtanex.sdk.data.api.services.BuffService
import com.valtanex.sdk.data.api.services.getBuff
import com.valtanex.sdk.data.api.socket.ChannelManager
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.config.ConfigDataStore
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.buffs.BuffMetadata
import com.valtanex.sdk.models.buffs.BuffStatus
import com.valtanex.sdk.models.buffs.BuffVod
import com.valtanex.sdk.ui.buffs.data.BuffCompiled
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import logging.AppLog
import messaging.SocketMessageCallback
import logging.ErrorLogger

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONObject
import org.koin.core.component.KoinComponent

/**
 * streamId, gameId and clientName are used to build channel names and service requests. gameId
 * also overwrites the game id on stream winner payloads and on VOD buff responses.
 */
class BuffsRepositoryImpl(
    private val channelManager: ChannelManager,
    private val gson: Gson,
    private val workDispatcher: CoroutineDispatcher,
    defaultPreferredLanguage: String,
    internal val buffService: BuffService,
    internal val streamId: String,
    internal val gameId: String,
    private val analytics: Analytics,
    internal val accountRepository: AccountRepository,
    private val settingsDataStore: SettingsDataStore,
    private val configDataStore: ConfigDataStore,
    private val tvBuffsDataStore: TvBuffsDataStore,
    private val screenRepository: ScreenRepository,
    private val clientName: String
) : BuffsRepository, KoinComponent {

    /**
     * While false, syncTime returns at once, so no live emitter is created and handleNewBuff
     * queues buffs itself.
     */
    internal var syncEnabled = false
    private var newBuffListener: (() -> Unit)? = null
    private var missedBuffsListener: ((buffsCount: Int) -> Unit)? = null
    /**
     * When true, buffs reaching handleNewBuff or the live emitter listener go to enqueueMissedBuff
     * instead of the pending list.
     */
    private var snoozed = false
    /**
     * Counts question buffs held back during the current snooze. It is reported to the
     * missed-buffs listener and to analytics, and reset on both snooze and unSnooze.
     */
    private var missedBuffsCount = 0
    /**
     * Incremented only in fetchBuffVodStats for question buffs, and reset on snooze and unSnooze.
     */
    internal var questionCount = 0
    /**
     * Zero means no snooze is running. unSnooze returns early on zero, and trackSnoozeDeactivated
     * sets it back to zero.
     */
    private var snoozeStartedAt = 0L
    private var vodEmitter: BuffVodEmitter? = null
    private var liveEmitter: BuffLiveEmitter? = null
    private var vodMode: Boolean = false
    /**
     * Pending queue read by getBuff. reorganizeBuffsList replaces it with a new list on every
     * read, so outside references to the old list go stale.
     */
    private var buffs: MutableList<BuffCompiled<*, *, *, *>> = mutableListOf()
    /**
     * Lazy, so one callback instance is built on first use and the same object is passed to every
     * subscribe call in init.
     */
    private val pubNubListener: SocketMessageCallback by lazy {
        createCallback()
    }
    /**
     * Question buffs that arrived while snoozed, moved into the pending list on unSnooze.
     */
    private val snoozedBuffs = mutableListOf<BuffCompiled<*, *, *, *>>()
    /**
     * Socket messages and VOD responses whose localisations do not contain this value are dropped
     * before any fetch.
     */
    internal var preferredLanguage = defaultPreferredLanguage
    internal var buffLimit = DEFAULT_BUFF_LIMIT

    /**
     * Set on every handleNewBuff call, before routing, so snoozed and emitter-bound buffs appear
     * here too. As a StateFlow it keeps only the latest value.
     */
    private val newBuffFlow = MutableStateFlow<BuffCompiled<*, *, *, *>?>(null)
    override fun newBuffNotification(): StateFlow<BuffCompiled<*, *, *, *>?> = newBuffFlow

    /**
     * Returns the same instance as newBuffNotification, but typed as mutable so holders can also
     * assign its value.
     */
    fun newBuffStateFlow(): MutableStateFlow<BuffCompiled<*, *, *, *>?> = newBuffFlow

    /**
     * In TV mode each raw message is stored before parsing, so forwardBuff can later find it from
     * the compiled buff.
     */
    private fun createCallback() = object : SocketMessageCallback(gson) {
        override fun onSocketMessage(socketMessage: SocketMessage, data: ByteArray) {
            if (BuffSdk.isTvMode) {
                tvBuffsDataStore.storeMessage(socketMessage, data)
            }

            // Only voteables, announcements and stream winners are acted on; every other message
            // type is ignored.
            when (socketMessage) {
                is SocketMessage.Voteable -> {
                    onBuffPubNub(socketMessage.buff)
                }

                is SocketMessage.Announcement -> {
                    onBuffPubNub(socketMessage.buff)
                }

                is SocketMessage.StreamWinner -> {
                    // The payload is rebuilt with this repository's gameId. Only leaderboardId and
                    // the event id, name and time are carried over from the message.
                    val pubnub = socketMessage.pubNub
                    val payload = pubnub.body as SocketPayloadStreamWinner
                    val winner = SocketPayloadStreamWinner(
                        gameId,
                        leaderboardId = payload.leaderboardId
                    )

                    val socket = BuffSocket(
                        eventId = pubnub.eventId,
                        eventName = pubnub.eventName,
                        eventAt = pubnub.eventAt,
                        body = winner
                    )

                    onStreamWinnerPubnub(socket)
                }
                else -> {}
            }
        }

        // The buff is fetched and compiled on the Main dispatcher, so handleNewBuff always touches
        // the queues on the main thread. A null response ends quietly, and any exception is logged
        // and dropped. The status comes from the event name, and no stats or vote are attached.
        private fun onBuffPubNub(socket: BuffSocket<out SocketPayload>) {
            val validBuff = isValidSocket(socket)
            if (!validBuff) {
                AppLog.log("Buff data should not proceed")
                return
            }

            AppLog.log("Getting buff data...")
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val buffResponse = getBuffAsync(
                        socket.eventName,
                        socket.body.gameId,
                        socket.body.buffId
                    ).await() ?: return@launch

                    buffResponse.transform(socket.eventName.asBuffStatus, null, null, false)?.let { compiled ->
                        handleNewBuff(compiled)
                    }
                } catch (e: Throwable) {
                    ErrorLogger.e(e, "Error while fetching buff data")
                }
            }
        }
    }

    /**
     * With a live emitter, the buff is only handed to it; the emitter listener later does the
     * snooze or list step. Without one, a snoozed non-question buff is logged and dropped, and any
     * other buff is appended and the listener is notified.
     */
    private fun handleNewBuff(buffCompiled: BuffCompiled<*, *, *, *>) {
        AppLog.log("Handling new buff...")
        newBuffFlow.value = buffCompiled
        if (liveEmitter != null) {
            AppLog.log("Emitting buff to live...")
            liveEmitter?.addBuff(buffCompiled)
        } else {
            if (snoozed) {
                AppLog.log("Adding missed buff...")
                enqueueMissedBuff(buffCompiled = buffCompiled)
            } else {
                AppLog.log("Adding to buff list...")
                buffs.add(buffCompiled)
                newBuffListener?.invoke()
            }
        }
    }

    private fun isInPreferredLanguage(buffResponse: BuffResponse): Boolean {
        return buffResponse.localisations.contains(preferredLanguage)
    }

    private fun isSocketInPreferredLanguage(socket: BuffSocket<out SocketPayload>): Boolean {
        return socket.body.localisations.contains(preferredLanguage)
    }

    /**
     * Only the head is checked. It counts as ready when it has a status time: the seconds form in
     * VOD mode, or a DateTime with millis in live mode.
     */
    private fun hasBuffsReady(): Boolean =
        buffs.isNotEmpty() && (
                (vodMode && buffs[0].getStatusTimeSeconds() != null)
                        || (!vodMode && buffs[0].getStatusTime()?.millis != null)
                )

    /**
     * Public entry into the same stats-fetch path the VOD emitter listener uses.
     */
    fun onVodBuff(buffVod: BuffVod, buffResponse: BuffResponse) {
        fetchBuffVodStats(buffVod, buffResponse)
    }

    /**
     * Sorts ascending by status time, with a missing time compared as the current UTC time. For
     * example, with a buff at 10:00, one without time and a clock at 10:05, the 10:00 buff comes
     * first and a buff at 10:30 would come after the untimed one.
     */
    private fun reorganizeBuffsList() {
        val utcTime =  DateTime.now(DateTimeZone.UTC)
        buffs.sortWith { first, second ->
            (first.getStatusTime() ?: utcTime).compareTo(second.getStatusTime() ?: utcTime)
        }
        buffs = buffs.toMutableList()
    }

    /**
     * The listener repeats the non-emitter branch of handleNewBuff: snooze queue while snoozed,
     * otherwise append and notify. The emitter is then synced to the given video time.
     */
    private fun setLiveEmitter(videoTimeInMs: Long) {
        liveEmitter = BuffLiveEmitter().apply {
            setListener { buff ->
                if (snoozed) {
                    enqueueMissedBuff(buffCompiled = buff)
                } else {
                    buffs.add(buff)
                    newBuffListener?.invoke()
                }
            }
        }
        liveEmitter?.syncToVideoTime(videoTimeInMs)
    }

    /**
     * Each buff the VOD emitter releases goes through fetchBuffVodStats. A null video time is
     * passed on as 0.
     */
    private fun setVodEmitter(videoTimeInMs: Long?) {
        vodEmitter = BuffVodEmitter().apply {
            setListener { vod, voteable ->
                fetchBuffVodStats(buffVod = vod, buffResponse = voteable)
            }
        }

        getVodBuffs(videoTimeInMs ?: 0)
    }

    /**
     * Runs on workDispatcher, and only the first VOD entry is used; with none, nothing is loaded.
     * The three requests run in parallel, and if any of them throws, awaitAll fails, the error is
     * logged and the emitter gets nothing.
     */
    private fun getVodBuffs(videoTime: Long) {
        GlobalScope.launch(workDispatcher) {
            try {
                val vodDataResponse = fetchVodId()

                val vodResponse = vodDataResponse?.vodData?.firstOrNull()
                    ?: return@launch

                val deferredResponses = listOf(
                    async { fetchVodVoteables(vodResponse) },
                    async { fetchGameVotes() },
                    async { fetchVodAnnouncements(vodResponse) }
                )

                val responses = deferredResponses.awaitAll()

                // Results are read by position, so index 0 must stay the voteables call, index
                // 1 the votes call and index 2 the announcements call.
                val buffs = (responses[0] as BuffVodVoteablesListResponse?)
                    ?.voteables?.toList().orEmpty() +
                        (responses[2] as BuffVodAnnouncementsListResponse?)?.announcements.orEmpty()
                // Votes are keyed by voteableID. A buff with no matching vote passes null to
                // generateVodBuffs.
                val votes: Map<String, VoteResponse> = (responses[1] as VotesResponseWrapper?)?.votes
                    ?.associateBy { it.voteableID }.orEmpty()

                val buffList = mutableListOf<BuffVod>()
                // One response can expand to several BuffVod entries, all added to the flat list.
                buffs.forEach { vodResponse ->
                    val buffId = vodResponse.buffId
                    val voteResponse = votes[buffId]
                    val buffVods = vodResponse.generateVodBuffs(voteResponse)
                    buffList.addAll(buffVods)
                }

                // The gameId is overwritten only after the BuffVods are generated. The lookup map
                // keeps the last response for a repeated buffId.
                buffs.forEach { it.gameId = gameId }
                val buffResponseList = buffs.associateBy { it.buffId }

                vodEmitter?.loadVodBuffs(buffList, buffResponseList)
            } catch (t: Throwable) {
                ErrorLogger.e(t, "Error while fetching VOD buffs")
            }
        }
    }


    /**
     * Drops buffs outside the preferred language. Engagement stats and the vote are fetched in
     * parallel on the Main dispatcher, and the result is compiled with the final flag set to true,
     * unlike the socket path.
     */
    private fun fetchBuffVodStats(buffVod: BuffVod, buffResponse: BuffResponse) {
        if (!isInPreferredLanguage(buffResponse = buffResponse)) return

        GlobalScope.launch(Dispatchers.Main) {
            try {
                val deferredResponses = listOf(
                    getVoteableEngagementStatsAsync(buffVod.status, buffResponse.gameId, buffResponse.buffId),
                    getVoteAsync(
                        buffVod.vote,
                        buffVod.status,
                        buffResponse.gameId,
                        buffResponse.buffId,
                        accountRepository.getUserId()
                    )
                )
                val responses = deferredResponses.awaitAll()
                // The positions follow the listOf order above: stats at index 0, vote at index 1.
                val statsResponse = responses[0] as VoteableEngagementResponse?
                val voteResponse = responses[1] as VoteResponse?
                val buffCompiled = buffResponse.transform(
                    buffVod.status,
                    statsResponse,
                    voteResponse,
                    true
                )

                buffCompiled?.let {
                    if (buffCompiled.metadata.buffStatus == BuffStatus.QUESTION) {
                        questionCount++
                    }
                    handleNewBuff(buffCompiled)
                }
            } catch (t: Throwable) {
                ErrorLogger.e(t, "Error while fetching buff stats")
            }
        }
    }

    /**
     * No fetch is needed: the socket payload is compiled directly and routed on the Main
     * dispatcher.
     */
    private fun onStreamWinnerPubnub(pubnub: BuffSocket<SocketPayloadStreamWinner>) {
        GlobalScope.launch(Dispatchers.Main) {
            val streamWinnerBuff = pubnub.transform()
            handleNewBuff(streamWinnerBuff)
        }
    }

    private fun CoroutineScope.getBuffAsync(
        event: SocketEvent,
        gameId: String,
        buffId: String
    ): Deferred<BuffResponse?> {
        return async {
            buffService.getBuff(gameId, event, buffId)
        }
    }

    /**
     * A supplied vote is returned as is. Otherwise a vote is fetched only for a question with a
     * known user. For example, a non-question with no vote yields null without a network call.
     */
    private fun CoroutineScope.getVoteAsync(
        vote: VoteResponse? = null,
        buffStatus: BuffStatus,
        gameId: String,
        buffId: String,
        userId: String?
    ): Deferred<VoteResponse?> {
        return async {
            vote ?: if (buffStatus == BuffStatus.QUESTION && userId != null) {
                buffService.getVote(gameId, buffId, userId).vote
            } else {
                null
            }
        }
    }

    /**
     * Only questions have engagement stats; every other status resolves to null without a request.
     */
    private fun CoroutineScope.getVoteableEngagementStatsAsync(
        buffStatus: BuffStatus,
        gameId: String,
        buffId: String
    ): Deferred<VoteableEngagementResponse?> {
        return async {
            if (buffStatus == BuffStatus.QUESTION) {
                buffService.getVoteableEngagementStats(gameId, buffId).engagement
            } else {
                null
            }
        }
    }

    /**
     * Sorts, then removes the head. If the head has no status time, it is discarded and null is
     * returned, so each call drops at most one unready buff. An empty list returns null.
     */
    override fun getBuff(): BuffCompiled<*, *, *, *>? {
        reorganizeBuffsList()

        return if (hasBuffsReady()) {
            buffs.removeAt(0)
        } else if (buffs.isNotEmpty()) {
            buffs.removeAt(0)
            null
        } else {
            null
        }
    }

    /**
     * A failed cast throws, and that error is also caught and returned as Failure.
     */
    override suspend fun getLiveStatsOfVoteable(
        gameId: String,
        buffId: String): DataResult<VoteableEngagementResponse> {
        return try {
            val response = buffService.getVoteableEngagementStats(gameId, buffId)
            DataResult.Success((response as VoteableEngagementResponseWrapper).engagement)
        } catch (e: Throwable) {
            DataResult.Failure(e)
        }
    }

    /**
     * Same pattern as above, but the error is also logged.
     */
    override suspend fun getStreamSummary(): DataResult<StreamSummaryResponse> {
        return try {
            val response = buffService.getStreamSummary(streamId)
            DataResult.Success((response as DataResponse<StreamSummaryResponse>).data)
        } catch (e: Throwable) {
            ErrorLogger.e(e, "Stream summary error")
            DataResult.Failure(e)
        }
    }

    override fun getUserId(): String? = accountRepository.getUserId()

    /**
     * Without a screen, the general listener is subscribed plus the stream's winner channel. With
     * a screen, only that screen's channel is added. The client name is lowercased in every
     * channel name. No live emitter is created here; syncTime does that.
     */
    override fun init(videoMode: Boolean, videoTimeInMs: Long?, screenId: String?) {
        this.vodMode = videoMode

        if (screenId == null) {
            channelManager.subscribe(pubNubListener)
            channelManager.subscribeChannel(
                "broadcaster.${clientName.lowercase()}.streams.$streamId.announce-winners",
                pubNubListener
            )
        } else {
            channelManager.addChannelSubscription(
                "broadcaster.${clientName.lowercase()}.screens.$screenId",
                pubNubListener
            )
        }

        if (videoMode) {
            setVodEmitter(videoTimeInMs)
        }
    }

    /**
     * Collects until the flow ends. catch logs an upstream error and then completes the flow, so
     * later config is not observed.
     */
    override suspend fun observeStreamConfig() {
        configDataStore.loadStreamConfig()
            .catch { t -> ErrorLogger.e(t, "Stream config error") }
            .collect(StreamConfigCollector(this))
    }

    override suspend fun observeUserSettings() {
        settingsDataStore.loadUserSettings()
            .catch { t -> ErrorLogger.e(t, "User settings error") }
            .collect(UserSettingsCollector(this))
    }

    /**
     * Dropping the live emitter makes later buffs go straight to the pending list or snooze queue.
     * The VOD emitter is left in place.
     */
    override fun release() {
        liveEmitter = null
        channelManager.removeAllSubscriptions()
    }

    /**
     * Nothing is sent unless a raw message was stored for this buff, which only TV mode does, and
     * screen data is found for the stream.
     */
    override suspend fun forwardBuff(buffCompiled: BuffCompiled<*, *, *, *>) {
        val response = tvBuffsDataStore.getMessage(buffCompiled) ?: return
        screenRepository.getScreenData(streamId).getOrNull()?.let { screenData ->
            channelManager.sendMessageToChannel(
                "broadcaster.${clientName.lowercase()}.screens.${screenData.screenId}",
                response)
        }
    }

    /**
     * Runs on workDispatcher and waits for the result. A missing or blank user id becomes a failed
     * Result. The display time, in epoch millis, is printed as an ISO date-time with milliseconds
     * and zone offset.
     */
    override suspend fun sendAnswer(buffMetadata: BuffMetadata,
                                    answerId: String,
                                    timeBuffDisplayed: Long): Result<VoteResponseWrapper> {
        return GlobalScope.async(workDispatcher) {
            try {
                val formatter = ISODateTimeFormat.dateTime()
                val userId = accountRepository.getUserId()
                if (userId.isNullOrBlank()) {
                    ErrorLogger.e("Send buff answer error")
                    throw Exception("Send buff answer error")
                }

                val gameId = buffMetadata.gameId
                val buffId = buffMetadata.buffId
                val answerTime = formatter.print(timeBuffDisplayed)

                val payload = CastVoteRequest(answerId, userId, answerTime)
                Result.success(buffService.castVote(gameId, buffId, payload))
            } catch (t: Throwable) {
                Result.failure(t)
            }
        }.await()
    }

    override fun setMissedBuffsListener(onMissedBuff: (buffsCount: Int) -> Unit) {
        this.missedBuffsListener = onMissedBuff
    }

    override fun setNewBuffListener(onNewBuff: () -> Unit) {
        this.newBuffListener = onNewBuff
    }


    override fun setTimeSync(value: Long) {
        syncTime(value)
    }

    /**
     * Notifies first if the head is ready, then advances the VOD emitter; in live mode only the
     * notification happens.
     */
    override fun setVideoProgress(videoTimeInMs: Long) {
        emitNewBuffIfReady()
        if (vodMode) {
            vodEmitter?.setVideoProgress(videoTimeInMs)
        }
    }

    /**
     * Only questions are kept. For example, two questions and one announcement during a snooze
     * give a count of 2, and the announcement is lost.
     */
    private fun enqueueMissedBuff(buffCompiled: BuffCompiled<*, *, *, *>) {
        if (buffCompiled.metadata.buffStatus == BuffStatus.QUESTION) {
            missedBuffsCount++
            snoozedBuffs.add(buffCompiled)
            missedBuffsListener?.invoke(missedBuffsCount)
        } else {
            AppLog.log("Buffs snoozed, received buff type: ${buffCompiled.metadata.buffStatus} will not be shown")
        }
    }


    private fun trackSnoozeActivated() {
        analytics.track("snooze.Activated")
    }

    /**
     * Elapsed time is truncated to whole seconds, so 90500 ms becomes 90. This must run before
     * unSnooze resets missedBuffsCount, or zero would be logged.
     */
    private fun trackSnoozeDeactivated() {
        val snoozeTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - snoozeStartedAt)
        snoozeStartedAt = 0
        Amplitude.getInstance()
            .logEvent("snooze.Deactivated", JSONObject().apply {
                put("missedBuffs", missedBuffsCount)
                put("SnoozedTime", snoozeTime)
            })
    }

    /**
     * Calling it again restarts the timer and the count. Pausing the channel manager is undone
     * only by unSnooze.
     */
    override fun snooze() {
        trackSnoozeActivated()
        missedBuffsCount = 0
        questionCount = 0
        snoozed = true
        snoozeStartedAt = System.currentTimeMillis()
        channelManager.pause()
    }

    /**
     * The first call while enabled creates the live emitter at this time; later calls only resync
     * it.
     */
    override fun syncTime(value: Long) {
        if (!syncEnabled) return
        if (liveEmitter == null) {
            setLiveEmitter(value)
        } else {
            liveEmitter?.syncToVideoTime(value)
        }
    }

    /**
     * Held buffs are re-added as copies after the pending list, and the listener is notified even
     * when none were held.
     */
    override fun unSnooze() {
        if  (snoozeStartedAt == 0L) return
        trackSnoozeDeactivated()
        missedBuffsCount = 0
        questionCount = 0
        snoozed = false
        snoozedBuffs.forEach {
            buffs.add(it.copy())
        }
        snoozedBuffs.clear()
        newBuffListener?.invoke()
        channelManager.resume()
    }


    /**
     * Fires the listener only when getBuff would return a buff rather than discard the head.
     */
    private fun emitNewBuffIfReady() {
        if (hasBuffsReady()) {
            newBuffListener?.invoke()
        }
    }

    /**
     * Rejects messages in another language, with an unspecified event, or with a blank game id or
     * buff id.
     */
    private fun isValidSocket(socket: BuffSocket<out SocketPayload>): Boolean {
        val isValid = isSocketInPreferredLanguage(socket) && socket.eventName != SocketEvent.UNSPECIFIED
        if (!isValid) return false

        return socket.body.gameId.isNotBlank() && socket.body.buffId.isNotBlank()
    }

    companion object {
        const val DEFAULT_BUFF_LIMIT = 5
        const val MAX_BUFF_LIMIT = 5
    }
}
