/*
 * Backs the group screens by mirroring the group store's group and leaderboard into UI state
 * flows, running the join-by-code verification flow, and running the group chat over PubNub. The
 * init block starts three collectors, and the one on the group state calls listenForMessages when
 * a channel id appears and stopListening when it disappears, so chat follows the group. All chat
 * work shares mutableMessagesState, whose getOldMessages and subscribed flags stop a second
 * history fetch or subscription until stopListening resets them. getDate owns a set of polling
 * jobs that each call cancels and replaces, and the PubNub client is built lazily on first use.
 */
package com.valtanex.sdk.ui.group

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.valtanex.sdk.common.tickerFlow
import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.data.repositories.buffs.BuffsRepository
import com.valtanex.sdk.data.repositories.chat.ChatRepository
import com.valtanex.sdk.data.store.GroupStore
import com.valtanex.sdk.models.chat.MessageData
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.components.chat.ui.component.member.MemberUi
import com.pubnub.components.chat.ui.component.message.MessageUi
import com.pubnub.framework.util.toIsoString
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import logging.AppLog

class GroupViewModel(
    private val buffsRepository: BuffsRepository,
    groupStore: GroupStore,
    private val userDataStore: UserDataStore,
    private val chatRepository: ChatRepository,
) : GroupBaseViewModel(groupStore) {

    /**
     * messageJob holds the job from the latest listenForMessages call and tokenRefreshJob the
     * periodic token ticker; stopListening cancels both.
     */
    private var messageJob: Job? = null
    private var tokenRefreshJob: Job? = null

    /**
     * Set only by setListening; while false, live messages from other users raise the newMessage
     * flag in groupState.
     */
    private var listening = false

    private val mutableGroupState: MutableStateFlow<GroupUiState> = MutableStateFlow(GroupUiState())
    val groupState = mutableGroupState.asStateFlow()

    private val mutableLeaderboardState = MutableStateFlow(LeaderboardUiState())
    /**
     * isOwner is recomputed on every emission by comparing the group's ownerId with the current
     * user id, so it follows account changes as well as group changes.
     */
    val leaderboardUiStateState = mutableLeaderboardState.asStateFlow().mapState {
        it.copy(group = it.group.copy(isOwner = it.group.ownerId == groupStore.accountRepository.getUserId()))
    }

    private val mutableVerificationState = MutableStateFlow(JoinGroupUiScreenState())
    val verificationState = mutableVerificationState.asStateFlow()

    private val mutableMessagesState = MutableStateFlow(ChatUiState())

    private var activeJobs = mutableListOf<Job>()

    /**
     * The user id comes from the account repository, or a newly generated UUID when there is none;
     * when an account is loaded its profile is also published as UUID metadata asynchronously,
     * with the result ignored.
     */
    private val pubNubLazy = lazy {
        val userId = groupStore.accountRepository.getUserId() ?: PubNub.generateUUID()
        val config =
            PNConfiguration(userId = UserId(userId)).apply {
                subscribeKey = "YOUR_PUBNUB_SUBSCRIBE_KEY"
                publishKey = "YOUR_PUBNUB_PUBLISH_KEY"
            }

        return@lazy PubNub(config).apply {
            val account = groupStore.accountRepository.getUser().value.account

            if (account != null) {
                setUUIDMetadata(
                    uuid = account.id,
                    name = account.displayName,
                    email = account.email,
                    profileUrl =
                        account.avatarURL,
                    custom = mapOf("nickname" to account.displayName),
                    includeCustom = true,
                ).async { _, _ -> }
            }
        }
    }

    val pubNub: PubNub
        get() = pubNubLazy.value

    val pubNubClient: PubNub get() = pubNub

    /**
     * Each ChatUiState is turned into a single page of PagingData holding its whole message list;
     * collection starts on first subscriber and begins from an empty page.
     */
    val messages: StateFlow<PagingData<MessageUi>>
        get() =
            mutableMessagesState
                .map { PagingData.from<MessageUi>(it.messages) }
                .stateIn(
                    scope = viewModelScope,
                    started = SharingStarted.Lazily,
                    initialValue = PagingData.empty(),
                )

    init {
        viewModelScope.launch {
            // The leaderboard value is dropped, so combine only serves to re-emit the current
            // group whenever either the leaderboard or the group changes; an error is swallowed by
            // catch, which also ends this collection.
            combine(
                groupStore.leaderboardState,
                groupStore.groupState,
            ) { _, group -> group }
                .catch { }
                .collect { group ->
                    mutableLeaderboardState.update { it.copy(group = group) }
                }
        }

        viewModelScope.launch {
            groupStore.groupState
                .collect { group ->
                    val oldState = mutableGroupState.value
                    mutableGroupState.update { it.copy(group = group) }
                    val channelId = group.channelId
                    if (isChannelAddedToGroup(oldState, group) && channelId != null) {
                        listenForMessages(channelId)
                    } else if (isChannelMissingFromGroup(oldState, group)) {
                        stopListening()
                    }
                }
        }

        viewModelScope.launch {
            observeUserData()
        }
    }

    /**
     * The initial value is transformed synchronously from the current value, so readers see a
     * mapped state at once; Eagerly keeps the mapping running for the whole viewModelScope.
     */
    fun <T, K> StateFlow<T>.mapState(transform: (T) -> K): StateFlow<K> =
        mapLatest { transform(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, transform(value))

    /**
     * Every emitted user data that has an account refetches the group for that account id; an
     * upstream error is logged and ends the collection.
     */
    private suspend fun observeUserData() {
        userDataStore
            .loadUserData()
            .catch { err ->
                AppLog.log("GroupViewModel:userDataStore:catch:$err")
            }.collect { userData ->
                // Only a user with an account triggers a group fetch.
                userData.account?.let { account ->
                    groupStore.fetchLatestGroup(userId = account.id)
                }
            }
    }

    /**
     * Uses the current user id from the account repository, which may be null.
     */
    fun getGroups() {
        viewModelScope.launch {
            groupStore.fetchLatestGroup(userId = groupStore.accountRepository.getUserId())
        }
    }

    /**
     * The leaderboard fetch runs only after fetchLatestGroup returns and reads whatever group id
     * the store holds at that moment.
     */
    fun fetchGroupData() {
        viewModelScope.launch {
            groupStore.fetchLatestGroup(
                userId =
                    groupStore.accountRepository.getUserId(),
            )
            groupStore.fetchLeaderboard(
                groupId =
                    groupStore.groupState.value.id,
            )
        }
    }

    /**
     * Launched without tracking, so the caller gets no result or error from the kick.
     */
    fun kickUser(userId: String) {
        viewModelScope.launch {
            groupStore.kickMember(userId)
        }
    }

    /**
     * Cancelling and clearing the previous jobs first means only one group id is ever polled; the
     * new set is an immediate fetch, a refetch on each 15-second tick, and a leaderboard refresh
     * on each matching buff notification.
     */
    fun getDate(groupId: String) {
        activeJobs.forEach { it.cancel() }
        activeJobs.clear()
        activeJobs +=
            viewModelScope.launch {
                groupStore.fetchGroupData(groupId)
            }

        activeJobs +=
            viewModelScope.launch {
                tickerFlow(15.seconds)
                    .collect {
                        groupStore.fetchGroupData(groupId)
                    }
            }

        activeJobs +=
            viewModelScope.launch {
                // Every buff except an open question can change the group's standings.
                BuffCompiledFilterFlow(buffsRepository.newBuffNotification().filterNotNull())
                    .collect { groupStore.fetchLeaderboard(groupId) }
            }
    }

    fun isListening() = listening

    /**
     * Fire-and-forget: the membership result and any error are ignored.
     */
    fun joinChannel(channelId: String) {
        pubNub
            .setMemberships(
                channels =
                    listOf(
                        ReadReceiptMembershipInput(channelId),
                    ),
                uuid =
                    groupStore.accountRepository.getUserId(),
                includeTotalCount = true,
                includeCustom = true,
            ).async { _, _ -> }
    }

    /**
     * Looks up this channel's membership, reads its lastReadTimetoken custom value, and asks for
     * the message count since that timetoken.
     */
    fun getUnReadCount(channelId: String) {
        pubNub
            .getMemberships(
                uuid = groupStore.accountRepository.getUserId(),
                includeTotalCount = true,
                includeCustom = true,
            ).async { result, _ ->
                val membership = result?.data?.find { it.channel?.id == channelId }
                // Falls back to 0L when the membership, its custom map or the key is missing.
                val lastRead = (membership?.custom as? Map<*, *>)?.get("lastReadTimetoken") as Long? ?: 0L
                pubNub
                    .messageCounts(
                        channels = listOf(channelId),
                        channelsTimetoken = listOf(lastRead),
                    ).async { _, _ -> }
            }
    }

    /**
     * Runs on Dispatchers.IO; the order is token refresh, history load, subscription with live
     * feed, token ticker, then the state flags.
     */
    fun listenForMessages(channelId: String) {
        AppLog.log("Chat listening for messages...")
        messageJob =
            viewModelScope.launch(Dispatchers.IO) {
                // Returns at once unless getOldMessages is true. It is set false at the end of this
                // job and set true again only by stopListening, so repeated calls between stops
                // skip the history fetch and the subscription.
                if (!mutableMessagesState.value.getOldMessages) return@launch

                AppLog.log("Chat Refreshing chat token...")
                // A failed refresh yields null, and the client keeps whatever token it already
                // had.
                val token = chatRepository.refreshChatToken().getOrNull()
                token?.let {
                    AppLog.log("Chat New token")
                    pubNub.setToken(it)
                }

                AppLog.log("Chat getting old messages...")
                // History is mapped and merged in one step; a mapping failure is only logged, so
                // subscription still goes ahead without the old messages.
                chatRepository
                    .fetchOldMessages(
                        channelId = channelId,
                        pubNub = pubNub,
                    ).also {
                        try {
                            updateMessageList(
                                it.map { data ->
                                    data.toMessageUiData(channelId)
                                },
                            )
                            AppLog.log("Chat updating message list...")
                        } catch (e: Exception) {
                            AppLog.log("Chat old messages error...")
                            e.printStackTrace()
                        }
                    }

                // The subscribed flag keeps a retry after a partial failure from subscribing the
                // same channel twice.
                if (!mutableMessagesState.value.subscribed) {
                    pubNub.subscribe(
                        channels = listOf(channelId),
                    )
                    pubNub.grant(
                        read = true,
                        write = true,
                        join = true,
                        channels = listOf(channelId),
                        manage = true,
                    )

                    // launchIn(this) ties the live feed to messageJob, so cancelling that job in
                    // stopListening ends the feed.
                    chatRepository
                        .getNewMessages(
                            channelId = channelId,
                            pubNub = pubNub,
                        ).onEach { newMessage ->
                            processMessage(newMessage, channelId)
                        }.launchIn(this)
                }

                // The ticker is launched in viewModelScope rather than inside this job, so it is
                // cancelled separately through tokenRefreshJob.
                refreshChatTokenPeriodically()
                // Marking subscribed and clearing getOldMessages last means a failure above leaves the
                // guard open for a retry.
                mutableMessagesState.update { it.copy(subscribed = true, getOldMessages = false) }
            }
    }

    /**
     * Messages whose sender id equals the current user id are dropped, since sendMessage already
     * lists them; others are added with subscribed true so the unread flag can be raised.
     */
    private fun processMessage(
        data: MessageData,
        channelId: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            AppLog.log("Chat Processing message $data...")
            if (data.message.sender?.id != groupStore.accountRepository.getUserId()) {
                val messageUi = data.toMessageUiData(channelId)
                updateMessageList(listOf(messageUi), true)
            }
        }
    }

    /**
     * Missing message or sender ids get random UUIDs, a missing photo URL becomes "", a missing
     * createdAt becomes the current time as an ISO string, and a missing type becomes "default";
     * the two-character sequence backslash-n is turned back into a real line break.
     */
    private fun MessageData.toMessageUiData(channelId: String): MessageUi.Data =
        MessageUi.Data(
            this.message.id ?: UUID.randomUUID().toString(),
            MemberUi.Data(
                id = this.message.sender?.id ?: UUID.randomUUID().toString(),
                name = this.message.sender?.name,
                photoUrl = this.message.sender?.profileUrl ?: "",
            ),
            channelId,
            this.message.text.replace("\\n", "\n"),
            this.message.createdAt ?: System.currentTimeMillis().toIsoString(),
            this.timeToken,
            false,
            true,
            emptyList(),
            this.message.type ?: "default",
            null,
            null,
        )

    fun updateMessageList(
        messages: List<MessageUi.Data>,
        subscribed: Boolean = false,
    ) {
        AppLog.log("Chat Updating message list...")
        // New entries are appended, not deduplicated, then the whole list is sorted by timetoken
        // ascending, with non-Data items keyed -1 so they go first; for example timetokens [10,
        // 30] plus [20] give [10, 20, 30].
        mutableMessagesState.update {
            it
                .copy(
                    messages =
                        (it.messages + messages)
                            .sortedBy { message -> (message as? MessageUi.Data)?.timetoken ?: -1L },
                ).also {
                    AppLog.log("Chat updateMessageList 1...")
                }
        }

        // Only live messages arriving while the chat is not being viewed raise the badge; history
        // loads and the user's own sends never do.
        if (!listening && subscribed) {
            AppLog.log("Chat updateMessageList 2...")
            mutableGroupState.update {
                it.copy(
                    newMessage = true,
                )
            }
        }
    }

    /**
     * Every 50-second tick fetches a new token and applies it; a failed fetch is skipped and the
     * next tick tries again.
     */
    fun refreshChatTokenPeriodically() {
        tokenRefreshJob =
            viewModelScope.launch {
                tickerFlow(50.seconds)
                    .collect {
                        AppLog.log("Chat Refreshing chat token...")
                        chatRepository
                            .refreshChatToken()
                            .getOrNull()
                            ?.also { newToken ->
                                AppLog.log("Chat New token")
                                pubNub.setToken(newToken)
                            }
                    }
            }
    }

    fun sendMessage(
        channelId: String,
        text: String,
    ) {
        // Only an exactly empty string is ignored; whitespace-only text is still sent.
        if (text.isEmpty()) return
        AppLog.log("Chat Sending message $channelId $text...")
        // Line breaks are sent escaped
        viewModelScope.launch(Dispatchers.IO) {
            // Line breaks are escaped here and restored in toMessageUiData.
            // The live feed skips the viewer's own messages, so the sent one is listed here.
            chatRepository.sendMessage(
                text = text.replace("\n", "\\n"),
                channelId = channelId,
                pubNub = pubNub,
            )?.let { updateMessageList(listOf(it.toMessageUiData(channelId))) }
        }
    }

    /**
     * Unsubscribes from every channel, not just the group's, clears the message list, and only
     * then cancels the message and token jobs.
     */
    fun stopListening() {
        AppLog.log("Chat stop listening for messages")
        pubNub.unsubscribeAll()
        // Setting getOldMessages back to true reopens the guard in listenForMessages for the next
        // channel.
        mutableMessagesState.update { it.copy(messages = emptyList(), subscribed = false, getOldMessages = true) }
        messageJob?.cancel()
        tokenRefreshJob?.cancel()
    }

    /**
     * Setting true clears the newMessage badge; setting false leaves it as it is until a new live
     * message arrives.
     */
    fun setListening(isListening: Boolean) {
        listening = isListening
        if (isListening) {
            mutableGroupState.update { it.copy(newMessage = false) }
        }
    }

    fun refreshGroupData() {
        // Same as fetchGroupData: refetches the group, then its leaderboard.
        fetchGroupData()
    }

    /**
     * Null and empty channel ids are treated alike, so a change from null to "" counts as neither
     * added nor missing.
     */
    fun isChannelMissingFromGroup(
        oldData: GroupUiState,
        newData: Group,
    ) = !oldData.group.channelId.isNullOrEmpty() &&
        newData.channelId.isNullOrEmpty()

    fun isChannelAddedToGroup(
        oldData: GroupUiState,
        newData: Group,
    ) = oldData.group.channelId.isNullOrEmpty() &&
        !newData.channelId.isNullOrEmpty()

    /**
     * Codes of 8 or more characters move to Loading and shorter ones back to NotJoined; for
     * example "ABC1234" gives NotJoined and "ABC12345" gives Loading, and inProgress is cleared
     * either way.
     */
    fun onCodeChanged(code: String) {
        val joinState = if (code.length >= 8) JoinState.Loading else JoinState.NotJoined
        mutableVerificationState.update {
            it.copy(
                joinState = joinState,
                inProgress = false,
            )
        }
    }

    /**
     * inProgress is set before the store call and stays true through intermediate states; only
     * Joined or GroupJoinError clears it, and onSuccess is handed to the store as is.
     */
    fun verifyCode(
        code: String,
        onSuccess: (JoinState.Joined) -> Unit,
    ) {
        mutableVerificationState.update {
            it.copy(
                inProgress = true,
            )
        }

        viewModelScope.launch {
            groupStore
                .observeGroupFromCode(code, onSuccess)
                .collect { state ->
                    when (state) {
                        is JoinState.Joined -> {
                            mutableVerificationState.update {
                                it.copy(
                                    joinState = state,
                                    inProgress = false,
                                )
                            }
                        }

                        is JoinState.GroupJoinError -> {
                            mutableVerificationState.update {
                                it.copy(
                                    joinState = state,
                                    inProgress = false,
                                )
                            }
                        }

                        else -> {
                            mutableVerificationState.update {
                                it.copy(
                                    joinState = state,
                                    inProgress = true,
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Returns the join screen to its starting state, no matter which state it was in.
     */
    fun resetVerification() {
        mutableVerificationState.update {
            it.copy(
                joinState = JoinState.NotJoined,
                inProgress = false,
            )
        }
    }

    companion object {
        /**
         * Same value as the fallback message type used in toMessageUiData.
         */
        const val defaultMessageType = "default"
    }
}
